/*
 * Gives a layout with no bound expressions typed access to its views. A static table gives 23 view
 * ids the slots 1 to 23, and the private constructor casts each slot of the array from
 * ViewDataBinding.a into image views, text views, frame layouts, a linear layout or radio buttons
 * for the base class. Slot 0 stays the root NestedScrollView. The constructor then registers the
 * binding on the root and calls invalidateAll, which sets one dirty bit; c() reports whether any
 * bit is set and a() clears them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velvelio.carfriend.persian.R;

public class CarDamageBinding extends CarDamageBindingBase {

    /**
     * Each slot must match the index cast for that view in the private constructor, or the base
     * class gets the wrong view or a ClassCastException is thrown.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frontBonnetImage, 1);
        sViewsWithIds.put(R.id.frontBumperImage, 2);
        sViewsWithIds.put(R.id.roofImage, 3);
        sViewsWithIds.put(R.id.backBootImage, 4);
        sViewsWithIds.put(R.id.backBumperImage, 5);
        sViewsWithIds.put(R.id.roofButtonBack, 6);
        sViewsWithIds.put(R.id.roofButton, 7);
        sViewsWithIds.put(R.id.fsButtonBack, 8);
        sViewsWithIds.put(R.id.fsButton, 9);
        sViewsWithIds.put(R.id.fkButtonBack, 10);
        sViewsWithIds.put(R.id.fkButton, 11);
        sViewsWithIds.put(R.id.bsButtonBack, 12);
        sViewsWithIds.put(R.id.bsButton, 13);
        sViewsWithIds.put(R.id.bkButtonBack, 14);
        sViewsWithIds.put(R.id.bkButton, 15);
        sViewsWithIds.put(R.id.detailLinear, 16);
        sViewsWithIds.put(R.id.detailText, 17);
        sViewsWithIds.put(R.id.firstFrame, 18);
        sViewsWithIds.put(R.id.firstSwitch, 19);
        sViewsWithIds.put(R.id.secondFrame, 20);
        sViewsWithIds.put(R.id.secondSwitch, 21);
        sViewsWithIds.put(R.id.thirdFrame, 22);
        sViewsWithIds.put(R.id.thirdSwitch, 23);
    }
    // views
    public final androidx.core.widget.NestedScrollView mboundView0;

    public CarDamageBinding(d.k.d_2 bindingComponent, View root) {
        // 24 is one more than the highest slot (23), matching the indices 0 to 23 that the private
        // constructor reads.
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 24, sViewsWithIds));
    }
    private CarDamageBinding(d.k.d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.FrameLayout) bindings[18]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[20]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[21]
            , (android.widget.FrameLayout) bindings[22]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[23]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root under the library's dataBinding id, where the library
        // looks it up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The field initializer sets every flag bit once super returns; this call replaces them
        // with 0x1.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        d();
    }

    @Override
    public boolean c() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void a() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
