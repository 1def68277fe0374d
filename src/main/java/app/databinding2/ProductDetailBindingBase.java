/*
 * Keeps forty-one views of the post or product page in public final fields, each set once from the
 * matching parameter of the protected constructor that a concrete subclass calls. Parameters
 * arrive in the order of the layout ids' names, and several are stored under other field names, so
 * a field's place and name need not match its parameter. There are no layout variables or observed
 * fields, so the views are read through these fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.rd.PageIndicatorView;
import com.rey.material.widget.ProgressView;
import com.velvelio.carfriend.utils.CustomViewPager;
import com.velvelio.carfriend.utils.uiUtil.CustomTextView;

/**
 * Views of dynamic_detail_frag, the page of a post or product: the files' pager with its
 * indicator, like / share buttons and download frame in the header; the title, text and list of
 * the content; a product's prices, guarantee, provider, delivery, and the basket frame with its
 * count. ProductDetailBinding hands them over in the order of their ids' names.
 */
public abstract class ProductDetailBindingBase extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final MaterialButton buyButton;
    public final LinearLayout buyFrame;
    public final ProgressView buyLoader;
    public final CollapsingToolbarLayout collapseToolbar;
    public final MaterialCardView contentCard;
    public final RecyclerView contentRecycler;
    public final TextView contentText;
    /**
     * Holds the view passed as contentTitle, not a parameter named title.
     */
    public final TextView title;
    public final ImageView countDown;
    public final TextView countText;
    public final ImageView countUp;
    public final TextView currentPriceText;
    public final FrameLayout deliveryFrame;
    public final TextView deliveryText;
    public final LinearLayout detailLinear;
    /**
     * A FrameLayout despite the name. It receives dlFrame, and the next four download fields come
     * from dlLoader, dlLogo, dlText and dlTitle in that order.
     */
    public final FrameLayout downloadButton;
    public final ProgressView downloadLoader;
    public final ImageView downloadLogo;
    public final TextView downloadText;
    public final TextView downloadTitle;
    /**
     * Filled from favBtn, as likeLoader is from favLoader. These fields sit between the download
     * and guarantee fields because the parameters follow id-name order: dl…, fav…, then
     * guarantee….
     */
    public final AppCompatImageView likeButton;
    public final ProgressView likeLoader;
    public final FrameLayout guaranteeFrame;
    public final TextView guaranteeText;
    public final PageIndicatorView indicator;
    public final CustomTextView lastPriceText;
    public final TextView likeCount;
    public final AppCompatImageView likeImage;
    public final ProgressView loadingView;
    public final TextView minDayText;
    public final TextView offText;
    public final CustomTextView oldPriceText;
    /**
     * Filled from the pager parameter, which comes after oldPriceText and before priceFrame in
     * that same name order.
     */
    public final CustomViewPager filePager;
    public final FrameLayout priceFrame;
    public final TextView priceText;
    public final FrameLayout providerFrame;
    public final TextView providerText;
    public final AppCompatImageView shareButton;
    /**
     * The two guidelines are kept as fields here, whereas SearchBindingBase takes its guideline
     * parameters and drops them.
     */
    public final Guideline v1;
    public final Guideline v7;

    /**
     * Each assignment copies a parameter straight into its field with no null check, so a null
     * view passed by the subclass stays null in the field.
     */
    protected ProductDetailBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                       AppBarLayout appBar, MaterialButton buyBtn, LinearLayout buyFrame, ProgressView buyLoader,
                                       CollapsingToolbarLayout collapseToolbar, MaterialCardView contentCard,
                                       RecyclerView contentRecycler, TextView contentText, TextView contentTitle, ImageView countDown,
                                       TextView countText, ImageView countUp, TextView currentPriceText, FrameLayout deliveryFrame,
                                       TextView deliveryText, LinearLayout detailLinear, FrameLayout dlFrame, ProgressView dlLoader,
                                       ImageView dlLogo, TextView dlText, TextView dlTitle, AppCompatImageView favBtn,
                                       ProgressView favLoader, FrameLayout guaranteeFrame, TextView guaranteeText,
                                       PageIndicatorView indicator, CustomTextView lastPriceText, TextView likeCount,
                                       AppCompatImageView likeImage, ProgressView loader, TextView minDayText, TextView offText,
                                       CustomTextView oldPriceText, CustomViewPager pager, FrameLayout priceFrame, TextView priceText,
                                       FrameLayout providerFrame, TextView providerText, AppCompatImageView shareBtn, Guideline v1,
                                       Guideline v7) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.buyButton = buyBtn;
        this.buyFrame = buyFrame;
        this.buyLoader = buyLoader;
        this.collapseToolbar = collapseToolbar;
        this.contentCard = contentCard;
        this.contentRecycler = contentRecycler;
        this.contentText = contentText;
        this.title = contentTitle;
        this.countDown = countDown;
        this.countText = countText;
        this.countUp = countUp;
        this.currentPriceText = currentPriceText;
        this.deliveryFrame = deliveryFrame;
        this.deliveryText = deliveryText;
        this.detailLinear = detailLinear;
        this.downloadButton = dlFrame;
        this.downloadLoader = dlLoader;
        this.downloadLogo = dlLogo;
        this.downloadText = dlText;
        this.downloadTitle = dlTitle;
        this.likeButton = favBtn;
        this.likeLoader = favLoader;
        this.guaranteeFrame = guaranteeFrame;
        this.guaranteeText = guaranteeText;
        this.indicator = indicator;
        this.lastPriceText = lastPriceText;
        this.likeCount = likeCount;
        this.likeImage = likeImage;
        // The loader parameter becomes loadingView, a view distinct from the buy, download and
        // like loaders.
        this.loadingView = loader;
        this.minDayText = minDayText;
        this.offText = offText;
        this.oldPriceText = oldPriceText;
        this.filePager = pager;
        this.priceFrame = priceFrame;
        this.priceText = priceText;
        this.providerFrame = providerFrame;
        this.providerText = providerText;
        this.shareButton = shareBtn;
        this.v1 = v1;
        this.v7 = v7;
    }

    /**
     * No variable id is accepted, so setVariable stores nothing and reports false to the caller.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Returning false means no change in an observed object marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
