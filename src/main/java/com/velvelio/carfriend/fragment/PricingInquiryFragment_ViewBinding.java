/*
 * Wires the online pricing button of PricingInquiryFragment on top of the base class bindings: the
 * constructor looks up the required view, stores it in the fragment's field and routes its clicks
 * to the fragment's pricingThroughInternet method, and unbind reverses each step.
 */
package com.velvelio.carfriend.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.processbutton.iml.ActionProcessButton;
import com.velvelio.carfriend.R;

public class PricingInquiryFragment_ViewBinding extends AbstractPricingFragment_ViewBinding {
    private PricingInquiryFragment target;

    private View pricingButtonView;

    public PricingInquiryFragment_ViewBinding(final PricingInquiryFragment target, View source) {
        super(target, source);

        this.target = target;

        View pricingInternet = Utils.findRequiredView(source, R.id.pricingThroughInternet, "field 'pricingThroughInternet' and method 'pricingThroughInternet'");
        target.pricingThroughInternet = Utils.castView(pricingInternet, R.id.pricingThroughInternet, "field 'pricingThroughInternet'", ActionProcessButton.class);
        // The view is kept so unbind can detach its click listener after the fragment field is
        // cleared.
        pricingButtonView = pricingInternet;
        // Butter Knife's debouncing listener ignores clicks that arrive in rapid succession.
        pricingInternet.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pricingThroughInternet();
            }
        });
    }

    @Override
    public void unbind() {
        final PricingInquiryFragment target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pricingThroughInternet = null;

        pricingButtonView.setOnClickListener(null);
        pricingButtonView = null;

        // Child bindings are cleared before the base bindings, the reverse of the constructor
        // order.
        super.unbind();
    }
}
