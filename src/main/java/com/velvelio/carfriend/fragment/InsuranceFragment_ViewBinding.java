/*
 * Connects InsuranceFragment's fields and click handlers to the views inside source, and undoes
 * that in unbind. Each view is looked up with findRequiredView, which fails with the quoted
 * description when the id is missing. Views the fragment stores are cast to TextView or CheckBox
 * and assigned to its fields. Clickable views get a DebouncingOnClickListener that forwards to the
 * matching handler and are kept here so unbind can detach them. The superclass binding runs first,
 * so its own bindings exist before these are added.
 */
package com.velvelio.carfriend.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class InsuranceFragment_ViewBinding extends AbstractSliderFragment_ViewBinding {
    /**
     * Fragment being bound; unbind sets it to null, which marks the bindings as cleared and makes
     * a second unbind throw.
     */
    private InsuranceFragment target;

    /**
     * These views carry click listeners and are kept only so unbind can remove them.
     */
    private View dateView;
    private View titleView;
    private View bodyDateView;
    private View bodyTitleView;
    private View amountView;
    private View bodyAmountView;
    private View doneView;
    private View bodyDoneView;
    private View inquiryView;
    private View bodyInquiryView;
    private View orderView;
    private View orderBodyInsuranceView;

    public InsuranceFragment_ViewBinding(final InsuranceFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The date view is both a field and a click target, so it is found once, cast for the
        // field and then given the listener.
        view = Utils.findRequiredView(source, R.id.dateTV, "field 'dateTV' and method 'dateClicked'");
        target.dateTV = Utils.castView(view, R.id.dateTV, "field 'dateTV'", TextView.class);
        dateView = view;
        // DebouncingOnClickListener drops clicks that arrive right after another one, so a quick
        // double tap does not open the date dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dateClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.titleTV, "field 'titleTV' and method 'titleClicked'");
        target.titleTV = Utils.castView(view, R.id.titleTV, "field 'titleTV'", TextView.class);
        titleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.titleClicked();
            }
        });

        // The amount and reminder views get no listener here; the fragment attaches the checkbox
        // listeners itself in setupSlider.
        target.amountTV = Utils.findRequiredViewAsType(source, R.id.amountTV, "field 'amountTV'", TextView.class);
        target.reminderCB = Utils.findRequiredViewAsType(source, R.id.alarmCB, "field 'reminderCB'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.bodyDateTV, "field 'bodyDateTV' and method 'bodyDateClicked'");
        target.bodyDateTV = Utils.castView(view, R.id.bodyDateTV, "field 'bodyDateTV'", TextView.class);
        bodyDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bodyDateClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.bodyTitleTV, "field 'bodyTitleTV' and method 'bodyTitleClicked'");
        target.bodyTitleTV = Utils.castView(view, R.id.bodyTitleTV, "field 'bodyTitleTV'", TextView.class);
        bodyTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bodyTitleClicked();
            }
        });

        target.bodyAmountTV = Utils.findRequiredViewAsType(source, R.id.bodyAmountTV, "field 'bodyAmountTV'", TextView.class);
        target.bodyReminderCB = Utils.findRequiredViewAsType(source, R.id.bodyAlarmCB, "field 'bodyReminderCB'", CheckBox.class);
        // amountLL and the views bound after it are click targets only and have no matching field
        // in the fragment.
        view = Utils.findRequiredView(source, R.id.amountLL, "method 'amountClicked'");
        amountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.amountClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.bodyAmountLL, "method 'bodyAmountClicked'");
        bodyAmountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bodyAmountClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.done, "method 'doneClicked'");
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doneClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.bodyDone, "method 'bodyDoneClicked'");
        bodyDoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bodyDoneClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.inquiry, "method 'inquiry'");
        inquiryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.inquiry();
            }
        });

        view = Utils.findRequiredView(source, R.id.bodyInquiry, "method 'bodyInquiry'");
        bodyInquiryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bodyInquiry();
            }
        });

        view = Utils.findRequiredView(source, R.id.order, "method 'order'");
        orderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.order();
            }
        });

        view = Utils.findRequiredView(source, R.id.orderBodyInsurance, "method 'orderBodyInsurance'");
        orderBodyInsuranceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.orderBodyInsurance();
            }
        });
    }

    /**
     * Throws when the bindings were already cleared. Otherwise it drops the target, nulls each
     * view field in the fragment, removes each click listener and releases the held views. The
     * superclass clears its own bindings last, the reverse of the constructor's order.
     */
    @Override
    public void unbind() {
        InsuranceFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.dateTV = null;
        target.titleTV = null;
        target.amountTV = null;
        target.reminderCB = null;
        target.bodyDateTV = null;
        target.bodyTitleTV = null;
        target.bodyAmountTV = null;
        target.bodyReminderCB = null;

        // Removing the listeners stops a late click from calling into the fragment after its
        // fields have been nulled.
        dateView.setOnClickListener(null);
        dateView = null;
        titleView.setOnClickListener(null);
        titleView = null;
        bodyDateView.setOnClickListener(null);
        bodyDateView = null;
        bodyTitleView.setOnClickListener(null);
        bodyTitleView = null;
        amountView.setOnClickListener(null);
        amountView = null;
        bodyAmountView.setOnClickListener(null);
        bodyAmountView = null;
        doneView.setOnClickListener(null);
        doneView = null;
        bodyDoneView.setOnClickListener(null);
        bodyDoneView = null;
        inquiryView.setOnClickListener(null);
        inquiryView = null;
        bodyInquiryView.setOnClickListener(null);
        bodyInquiryView = null;
        orderView.setOnClickListener(null);
        orderView = null;
        orderBodyInsuranceView.setOnClickListener(null);
        orderBodyInsuranceView = null;

        super.unbind();
    }
}
