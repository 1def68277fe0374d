/*
 * Binds a checkout layout. It maps eighteen view slots, hands every view to the BuyBasketBinding
 * constructor, registers itself on the root view, then sets one dirty bit and requests a rebind.
 * The layout has no data expressions, so executeBindings only clears dirtyFlags and changes no
 * view. hasPendingBindings reports true from initBindings until that first pass has run.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.rey.material.widget.ProgressView;
import com.velvelio.carfriend.persian.R;

public class CheckoutBinding extends BuyBasketBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is not listed because it holds
     * the root ConstraintLayout. Every value must stay below the 18 passed to mapBindings; for
     * example, R.id.loader at 17 is the last valid slot.
     */
    public static final SparseIntArray viewIndices;

    static {

        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.toolbarFrame, 1);
        viewIndices.put(R.id.pageTitle, 2);
        viewIndices.put(R.id.backBtn, 3);
        viewIndices.put(R.id.recycler, 4);
        viewIndices.put(R.id.nextLinear, 5);
        viewIndices.put(R.id.addressBtn, 6);
        viewIndices.put(R.id.totalPrice, 7);
        viewIndices.put(R.id.noItemText, 8);
        viewIndices.put(R.id.addressFrame, 9);
        viewIndices.put(R.id.addressToolbar, 10);
        viewIndices.put(R.id.addressBackBtn, 11);
        viewIndices.put(R.id.addAddressFrame, 12);
        viewIndices.put(R.id.addressRecycler, 13);
        viewIndices.put(R.id.addressNotExist, 14);
        viewIndices.put(R.id.chooseAddressBtn, 15);
        viewIndices.put(R.id.nextLoader, 16);
        viewIndices.put(R.id.loader, 17);
    }

    /**
     * Dirty bits guarded by synchronized(this); any non-zero value means a bind pass is still due.
     */
    public long dirtyFlags;

    public CheckoutBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree and fills an 18-element array, with the root at
        // slot 0 and each id-listed view at its viewIndices slot; null means there are no included
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, viewIndices));
    }

    private CheckoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the order of the BuyBasketBinding constructor's parameters, not slot
        // order. Several entries share a type (ImageView, MaterialButton, TextView, ProgressView,
        // RecyclerView), so a swapped index still compiles but wires the wrong view to a field.
        super(bindingComponent, root, 0,
                (MaterialCardView) bindings[12],
                (ImageView) bindings[11],
                (MaterialButton) bindings[6],
                (ConstraintLayout) bindings[9],
                (TextView) bindings[14],
                (RecyclerView) bindings[13],
                (CardView) bindings[10],
                (ImageView) bindings[3],
                (ConstraintLayout) bindings[0],
                (MaterialButton) bindings[15],
                (ProgressView) bindings[17],
                (LinearLayout) bindings[5],
                (ProgressView) bindings[16],
                (TextView) bindings[8],
                (TextView) bindings[2],
                (RecyclerView) bindings[4],
                (CardView) bindings[1],
                (TextView) bindings[7]);
        this.dirtyFlags = -1;
        this.rootLayout.setTag(null);
        // Stores this binding on the root under the library's dataBinding tag id so it can be
        // retrieved from the view later; this happens before initBindings requests the first
        // rebind.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        initBindings();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    public void initBindings() {
        synchronized (this) {
            // The -1 set in the constructor is replaced here by bit 2 before the constructor
            // returns.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
}
