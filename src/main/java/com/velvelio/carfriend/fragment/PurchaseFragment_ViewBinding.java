/*
 * Binds PurchaseFragment's grid and message views from the inflated layout and clears them on
 * unbind; a second unbind throws IllegalStateException because the first one nulls target.
 */
package com.velvelio.carfriend.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class PurchaseFragment_ViewBinding implements Unbinder {
    private PurchaseFragment target;

    public PurchaseFragment_ViewBinding(PurchaseFragment target, View source) {
        this.target = target;

        // Both views are required: a missing id or a view of another type makes Butter Knife throw
        // during binding.
        target.coinShoppingGV = Utils.findRequiredViewAsType(source, R.id.coinShoppingGV, "field 'coinShoppingGV'", GridView.class);
        target.shoppingMsg = Utils.findRequiredViewAsType(source, R.id.shoppingMsg, "field 'shoppingMsg'", TextView.class);
    }

    @Override
    public void unbind() {
        final PurchaseFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.coinShoppingGV = null;
        target.shoppingMsg = null;
    }
}
