/*
 * Maps 41 view ids to slots 1 to 41, has mapBindings fill a 42-entry array from the root, and
 * casts every entry once in the private constructor. Slot 0 becomes the root LinearLayout and the
 * rest go to the base class. The constructor then registers this binding on the root and calls
 * invalidateAll. The flag that call sets keeps hasPendingBindings true until executeBindings
 * zeroes it, and each of these three methods touches the flag only inside a synchronized block on
 * this binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.velvelio.carfriend.persian.R;

/**
 * Layout with no bound expressions. executeBindings() only clears flags, and the many views are used through the
 * fields.
 */
public class ProductDetailBinding extends ProductDetailBindingBase {

    /**
     * Each slot number must equal the index the private constructor casts for that view. For
     * example, appBar is slot 6 and bindings[6] is cast to AppBarLayout; a mismatch hands the base
     * class the wrong view or throws ClassCastException.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.favLoader, 1);
        sViewsWithIds.put(R.id.likeImage, 2);
        sViewsWithIds.put(R.id.likeCount, 3);
        sViewsWithIds.put(R.id.favBtn, 4);
        sViewsWithIds.put(R.id.shareBtn, 5);
        sViewsWithIds.put(R.id.appBar, 6);
        sViewsWithIds.put(R.id.collapseToolbar, 7);
        sViewsWithIds.put(R.id.pager, 8);
        sViewsWithIds.put(R.id.dlFrame, 9);
        sViewsWithIds.put(R.id.dlLoader, 10);
        sViewsWithIds.put(R.id.dlText, 11);
        sViewsWithIds.put(R.id.dlLogo, 12);
        sViewsWithIds.put(R.id.dlTitle, 13);
        sViewsWithIds.put(R.id.indicator, 14);
        sViewsWithIds.put(R.id.contentCard, 15);
        sViewsWithIds.put(R.id.loader, 16);
        sViewsWithIds.put(R.id.contentTitle, 17);
        sViewsWithIds.put(R.id.contentText, 18);
        sViewsWithIds.put(R.id.contentRecycler, 19);
        sViewsWithIds.put(R.id.v7, 20);
        sViewsWithIds.put(R.id.v1, 21);
        sViewsWithIds.put(R.id.detailLinear, 22);
        sViewsWithIds.put(R.id.priceFrame, 23);
        sViewsWithIds.put(R.id.currentPriceText, 24);
        sViewsWithIds.put(R.id.lastPriceText, 25);
        sViewsWithIds.put(R.id.offText, 26);
        sViewsWithIds.put(R.id.guaranteeFrame, 27);
        sViewsWithIds.put(R.id.guaranteeText, 28);
        sViewsWithIds.put(R.id.providerFrame, 29);
        sViewsWithIds.put(R.id.providerText, 30);
        sViewsWithIds.put(R.id.deliveryFrame, 31);
        sViewsWithIds.put(R.id.minDayText, 32);
        sViewsWithIds.put(R.id.deliveryText, 33);
        sViewsWithIds.put(R.id.buyLoader, 34);
        sViewsWithIds.put(R.id.buyFrame, 35);
        sViewsWithIds.put(R.id.buyBtn, 36);
        sViewsWithIds.put(R.id.countUp, 37);
        sViewsWithIds.put(R.id.countText, 38);
        sViewsWithIds.put(R.id.countDown, 39);
        sViewsWithIds.put(R.id.priceText, 40);
        sViewsWithIds.put(R.id.oldPriceText, 41);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    public ProductDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 42 is one more than the highest slot (41, oldPriceText), so the array reaches every
        // index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, null, sViewsWithIds));
    }
    private ProductDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: the first view
        // passed is slot 6 and the second is slot 36. Adding a view means changing the table, the
        // array size and this list together, keeping each cast type in step with the view the
        // layout has at that slot.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[36]
            , (android.widget.LinearLayout) bindings[35]
            , (com.rey.material.widget.ProgressView) bindings[34]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[24]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[9]
            , (com.rey.material.widget.ProgressView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.rey.material.widget.ProgressView) bindings[1]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (com.rd.PageIndicatorView) bindings[14]
            , (com.velvelio.carfriend.utils.uiUtil.CustomTextView) bindings[25]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.rey.material.widget.ProgressView) bindings[16]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[26]
            , (com.velvelio.carfriend.utils.uiUtil.CustomTextView) bindings[41]
            , (com.velvelio.carfriend.utils.CustomViewPager) bindings[8]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.TextView) bindings[40]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root under the library's dataBinding id, where the library
        // looks it up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The field initializer runs after super returns and sets every bit; this call narrows the
        // flags to 0x2 and requests the first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidate. executeBindings() never tests it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is computed before the clear, so one call ends any pending state, whatever bits
        // were set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
