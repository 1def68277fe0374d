/*
 * Gives a layout with no bound expressions typed access to its views. A static table gives 22 view
 * ids the slots 1 to 22, mapBindings fills a 23-entry array from the root, and the private
 * constructor casts each slot, with slot 0 as the root FrameLayout. Once it has registered itself
 * on the root, the constructor calls invalidateAll, which sets a dirty bit and asks for a rebind.
 * executeBindings only clears that bit, and hasPendingBindings reports whether it is still set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvelio.carfriend.persian.R;

public class AddProductBinding extends AddProductBindingBase {

    /**
     * Each slot here must equal the index the private constructor casts for that view. Changing
     * one without the other hands the base class the wrong view or throws ClassCastException.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v7, 1);
        sViewsWithIds.put(R.id.v6, 2);
        sViewsWithIds.put(R.id.v4, 3);
        sViewsWithIds.put(R.id.v2, 4);
        sViewsWithIds.put(R.id.v1, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.titleET, 7);
        sViewsWithIds.put(R.id.descET, 8);
        sViewsWithIds.put(R.id.priceET, 9);
        sViewsWithIds.put(R.id.imageTitle, 10);
        sViewsWithIds.put(R.id.imageFrame, 11);
        sViewsWithIds.put(R.id.secondImage, 12);
        sViewsWithIds.put(R.id.deleteSecondImage, 13);
        sViewsWithIds.put(R.id.addSecondImage, 14);
        sViewsWithIds.put(R.id.thirdImage, 15);
        sViewsWithIds.put(R.id.addThirdImage, 16);
        sViewsWithIds.put(R.id.deleteThirdImage, 17);
        sViewsWithIds.put(R.id.firstImage, 18);
        sViewsWithIds.put(R.id.deleteFirstImage, 19);
        sViewsWithIds.put(R.id.addFirstImage, 20);
        sViewsWithIds.put(R.id.enterBtn, 21);
        sViewsWithIds.put(R.id.loader, 22);
    }
    // views
    public final android.widget.FrameLayout mboundView0;

    public AddProductBinding(DataBindingComponent bindingComponent, View root) {
        // 23 is one more than the highest slot (22), so the array covers every index the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }
    private AddProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.EditText) bindings[8]
            , (com.rey.material.widget.Button) bindings[21]
            , (android.widget.ImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (com.rey.material.widget.ProgressView) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root under the library's dataBinding id, which is where the
        // library looks a binding up from its root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The field initializer runs just after super returns and sets every flag bit; this call
        // narrows the flags to 0x1.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Cleared under the same lock that invalidateAll writes under. A concurrent invalidate is
        // therefore either cleared here or lands afterwards and stays pending.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
