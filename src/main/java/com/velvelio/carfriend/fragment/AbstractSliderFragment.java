/*
 * Base for fragments that show a rotating ad image slider for the vehicle selected in
 * MainActivity. Each refresh sets up the slider, fills it with the ad images chosen by the
 * subclass's ad ids, and registers a job with AdRepository that clears and refills the slides when
 * it runs. Once slides exist, startSlider reports the visible slide to Analytics and keeps a
 * single page-change listener that reports each newly selected slide. With no images the slider is
 * hidden.
 */
package com.velvelio.carfriend.fragment;

import android.view.View;

import butterknife.BindView;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.velvelio.carfriend.R;
import com.velvelio.carfriend.ads.AdRepository;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.data.CarRepository;
import com.velvelio.carfriend.util.Analytics;
import com.velvelio.ui.ImageSlide;

import java.util.ArrayList;

public abstract class AbstractSliderFragment extends BaseFragment {

    /**
     * Set by the view binder and set to null again on unbind, so it is only usable while the view
     * exists.
     */
    @BindView(R.id.slider)
    SliderLayout slider;

    /**
     * Kept so startSlider can remove the previous listener before adding a new one; without this,
     * every reload would add another listener and each page change would be reported several
     * times.
     */
    private ViewPagerEx.OnPageChangeListener pageChangeListener;

    protected AbstractSliderFragment(String fragmentName) {
        super(fragmentName);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        setupSlider();
    }

    private void setupSlider() {
        slider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
        // Auto-cycle interval of 10 000 ms, so each slide stays about ten seconds.
        slider.setDuration(10_000L);

        loadSlides();

        // The scheduled reload removes the old slides first so refilling does not append
        // duplicates; any exception is printed and swallowed so it does not escape the scheduled
        // job.
        AdRepository.schedule(() -> {
            try {
                slider.removeAllSliders();
                loadSlides();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void loadSlides() {

        // Needs a MainActivity host; the vehicle is looked up again on every load, so a later
        // change of selected vehicle is picked up by the next scheduled reload.
        ArrayList<AdRepository.AdImage> imageList = AdRepository.getAdImages(CarRepository.getInstance().findVehicle(((MainActivity) getActivity()).selectedVehicleId).toVehicle(), getAdIds());

        int numberOfImages = imageList.size();
        if (numberOfImages > 0) {
            slider.setVisibility(View.VISIBLE);

            // add every image once, beginning at a random index and wrapping around
            int startIndex = (int) (Math.random() * numberOfImages);
            // Example: with 4 images and startIndex 2, index runs 2..5 and the added order is 2,
            // 3, 0, 1, because 4 and 5 wrap by subtracting the count.
            for (int index = startIndex; index < startIndex + numberOfImages; index++) {
                slider.addSlider(new ImageSlide(getContext(), imageList.get(index < numberOfImages ? index : index - numberOfImages)));
            }

            startSlider();

        } else {
            slider.setVisibility(View.GONE);
        }
    }

    /**
     * Overridden by AbstractTextAndSliderFragment, which also reports its text recommendation
     * here.
     */
    void startSlider() {
        reportCurrentSlide();

        if (pageChangeListener != null) {
            slider.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPagerEx.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                reportCurrentSlide();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        };
        slider.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Only ImageSlide instances carry ad data, so other slide types are skipped; any exception
     * from reading the current slide is printed, not thrown.
     */
    void reportCurrentSlide() {
        try {
            BaseSliderView currentSlider = slider.getCurrentSlider();
            if (currentSlider instanceof ImageSlide) {
                ImageSlide imageSlide = (ImageSlide) currentSlider;
                Analytics.trackEvent("Ads", "Show Recommendation", "FieldId: " + imageSlide.getAdImage().getFieldId(), 0L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read on every slide load and passed to AdRepository to pick which ads apply.
     */
    abstract ArrayList<Integer> getAdIds();
}
