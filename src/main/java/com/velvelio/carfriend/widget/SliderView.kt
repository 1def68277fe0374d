/*
 * Shows an auto-cycling card of slides: two fixed follow-us slides, then ad image slides from
 * AdRepository, then text slides from the provider's remote list, added in that order. Every
 * constructor inflates the layout and runs initView. initView finds the slider, builds the slides,
 * hooks page changes to analytics and registers an AdRepository callback. When ads load, that
 * callback clears the slider and rebuilds the slides through the same setup path. itemCount
 * tallies the slides added since the last reset and decides whether auto-cycling stops.
 */
package com.velvelio.carfriend.widget

import android.content.Context
import androidx.cardview.widget.CardView
import android.util.AttributeSet
import android.view.View
import com.daimajia.slider.library.SliderLayout
import com.daimajia.slider.library.SliderTypes.BaseSliderView
import com.daimajia.slider.library.Tricks.ViewPagerEx
import com.velvelio.carfriend.R
import com.velvelio.carfriend.ads.AdRepository
import com.velvelio.carfriend.util.Analytics
import com.velvelio.carfriend.data.Provider
import com.velvelio.ui.ImageSlide
import com.velvelio.ui.TextSlide

class SliderView : CardView {
    private lateinit var slider: SliderLayout
    /**
     * Number of slides added in the current build. It is reset to zero before each rebuild, so the
     * single-slide check in setupSlides counts only the fresh set.
     */
    private var itemCount: Int = 0

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.slider, this)
        this.initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.slider, this)
        this.initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.slider, this)
        this.initView()
    }

    private fun initView() {
        slider = findViewById(R.id.slider)!!
        itemCount = 0;
        // The slider library reads this value as milliseconds, so each slide stays about 12
        // seconds before the slider moves on.
        slider.setDuration(12000)
        setupSlides()
        setSlideChangeListener()

        // When onLoaded is reported, the slides are rebuilt so that ads loaded after construction
        // appear.
        AdRepository.addCallback(object : AdRepository.Callback {
            override fun onLoaded() {
                try {
                    // Old slides are removed first so the rebuild doesn't duplicate them.
                    // Auto-cycle restarts before setupSlides, which may stop it again, and any
                    // exception is only printed.
                    slider.removeAllSliders()
                    slider.startAutoCycle()
                    itemCount = 0
                    setupSlides()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun setupSlides() {
        addFollowUsSlides()
        addImageSlides()
        addRemoteSlides()

        // Only a total of exactly one slide stops the auto cycle.
        if (itemCount == 1)
            slider.stopAutoCycle()
    }

    private fun addRemoteSlides() {
        Provider.instance.slides.forEach { it ->
            val slide = TextSlide(context)
            slide.setImageUrl(it.imageUrl)
            slide.setDescription(it.description)
            slide.setAppLink(it.appLink)
            slide.setWebLink(it.webLink)
            // The drawable shown when its image URL can't be loaded.
            slide.error(R.drawable.slider_02)
            slider.addSlider(slide)
            itemCount++
        }
    }

    private fun addImageSlides() {
        val list = ArrayList<Int>()
        list.add(-700)
        // getAds is given 0 and a one-element list holding -700, and each ad it returns becomes
        // one ImageSlide.
        val ads = AdRepository.getAds(0, list)

        for (i in 0 until ads.size) {
            slider.addSlider(ImageSlide(context, ads[i]))
            itemCount++
        }
    }

    private fun addFollowUsSlides() {
        val followUs = context.getString(R.string.follow_us)
        slider.addSlider(TextSlide(context, R.drawable.slider, null, followUs,
                "instagram://user?username=sample_account",
                "https://www.instagram.com/sample_account/")
                .setScaleType(BaseSliderView.ScaleType.CenterInside))
        itemCount++

        slider.addSlider(TextSlide(context, R.drawable.slider_02, null, followUs,
                "instagram://user?username=sample_account",
                "https://www.instagram.com/sample_account/")
                .setScaleType(BaseSliderView.ScaleType.CenterInside))
        itemCount++
    }

    private fun setSlideChangeListener() {
        slider.addOnPageChangeListener(object : ViewPagerEx.OnPageChangeListener {
            override fun onPageSelected(currentPosition: Int) {
                // Only ad image slides log an analytics event when selected, labelled with the
                // ad's fieldId, for example "FieldId: 5". Text slides log nothing.
                val currentSlider = slider.currentSlider
                if (currentSlider is ImageSlide) {
                    val ad = currentSlider.data
                    Analytics.sendEvent("Ads", "Show Recommendation", "FieldId: " + ad.fieldId, 0L)
                }
            }

            override fun onPageScrolled(position: Int, positionOffSet: Float, positionOffSetPixels: Int) {

            }

            override fun onPageScrollStateChanged(position: Int) {

            }

        })
    }
}
