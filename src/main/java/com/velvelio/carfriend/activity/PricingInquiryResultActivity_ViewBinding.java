/*
 * Wires the help view in the pricing result activity so that a click calls the target's help
 * method through a debouncing listener. The view is kept in a field so unbind can remove that
 * listener. Unbind also drops the target, and calling it a second time throws
 * IllegalStateException.
 */
package com.velvelio.carfriend.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class PricingInquiryResultActivity_ViewBinding implements Unbinder {
    private PricingInquiryResultActivity target;

    private View helpView;

    public PricingInquiryResultActivity_ViewBinding(final PricingInquiryResultActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.help, "method 'help'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.help();
            }
        });
    }

    @Override
    public void unbind() {
        PricingInquiryResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        helpView.setOnClickListener(null);
        helpView = null;
    }
}
