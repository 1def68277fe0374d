/*
 * Casts the seven views listed in sViewsWithIds, and the root FrameLayout in slot 0, out of the
 * 8-entry array that mapBindings fills, and hands them to the base class. The constructor then
 * registers the binding on the root view and calls invalidateAll, so hasPendingBindings reports
 * true until the first executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.velvelio.carfriend.persian.R;

/**
 * Layout with no bound expressions. executeBindings() only clears flags.
 */
public class MapBinding extends MapBindingBase {

    /**
     * Slots 1 to 7 must match the indices cast in the private constructor. The array size 8 passed
     * to mapBindings is one more than the highest slot.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainFrame, 1);
        sViewsWithIds.put(R.id.myLocation, 2);
        sViewsWithIds.put(R.id.mapLoader, 3);
        sViewsWithIds.put(R.id.filterFrameBtn, 4);
        sViewsWithIds.put(R.id.moreBtn, 5);
        sViewsWithIds.put(R.id.filterArrow, 6);
        sViewsWithIds.put(R.id.filterLinear, 7);
    }
    // views
    public final android.widget.FrameLayout mboundView0;

    public MapBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private MapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            , (com.rey.material.widget.ProgressView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets the library find this binding again from the root view through its dataBinding id.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidate. It only keeps hasPendingBindings() true until executeBindings() runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks on this binding, as every flag write does, so the read sees the latest value
        // written.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
