/*
 * Connects the views in VioGprsInquiryFragment's layout to its fields and its old-method click
 * handler, then undoes all of it on unbind. The constructor first lets the superclass bind its own
 * fields, then looks up each view by id with Utils.findRequiredView or findRequiredViewAsType.
 * These throw when a view is missing or of the wrong type, naming the field in the message. unbind
 * reverses every step and may run only once.
 */
package com.velvelio.carfriend.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class VioGprsInquiryFragment_ViewBinding extends AbstractVioGprsInquiryFragment_ViewBinding {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private VioGprsInquiryFragment target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View oldMethodInquiryView;

    public VioGprsInquiryFragment_ViewBinding(VioGprsInquiryFragment target, View source) {
        super(target, source);

        this.target = target;

        target.allAmountTV = Utils.findRequiredViewAsType(source, R.id.allAmountTV, "field 'allAmountTV'", TextView.class);
        target.allCountTV = Utils.findRequiredViewAsType(source, R.id.allCountTV, "field 'allCountTV'", TextView.class);
        target.messageTV = Utils.findRequiredViewAsType(source, R.id.messageTV, "field 'messageTV'", TextView.class);
        target.lp55 = Utils.findRequiredViewAsType(source, R.id.lp55, "field 'lp55'", TextView.class);
        target.lpAlphabet = Utils.findRequiredViewAsType(source, R.id.lpAlphabet, "field 'lpAlphabet'", TextView.class);
        target.lp555 = Utils.findRequiredViewAsType(source, R.id.lp555, "field 'lp555'", TextView.class);
        target.lp11 = Utils.findRequiredViewAsType(source, R.id.lp11, "field 'lp11'", TextView.class);
        target.licensePlate = Utils.findRequiredView(source, R.id.licensePlate, "field 'licensePlate'");
        target.inquiryDateTV = Utils.findRequiredViewAsType(source, R.id.inquiryDate, "field 'inquiryDateTV'", TextView.class);
        target.inquiryMsgLL = Utils.findRequiredView(source, R.id.inquiryMsgLL, "field 'inquiryMsgLL'");
        target.inquiryMsgTV = Utils.findRequiredViewAsType(source, R.id.inquiryMsgTV, "field 'inquiryMsgTV'", TextView.class);
        target.waitingPB = Utils.findRequiredView(source, R.id.waitingPB, "field 'waitingPB'");
        target.errorIV = Utils.findRequiredView(source, R.id.errorIV, "field 'errorIV'");
        target.oldMethodInquiryMRL = Utils.findRequiredView(source, R.id.oldMethodInquiryMRL, "field 'oldMethodInquiryMRL'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);

        oldMethodInquiryView = Utils.findRequiredView(source, R.id.oldMethodInquiry, "method 'oldMethodInquiry'");
        // DebouncingOnClickListener collapses a burst of taps into one call to oldMethodInquiry.
        oldMethodInquiryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) { target.oldMethodInquiry(); }
        });
    }

    @Override
    public void unbind() {
        // A second call finds target null and throws. Fields are nulled and the listener removed
        // before super.unbind clears the superclass bindings.
        VioGprsInquiryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.allAmountTV = null;
        target.allCountTV = null;
        target.messageTV = null;
        target.lp55 = null;
        target.lpAlphabet = null;
        target.lp555 = null;
        target.lp11 = null;
        target.licensePlate = null;
        target.inquiryDateTV = null;
        target.inquiryMsgLL = null;
        target.inquiryMsgTV = null;
        target.waitingPB = null;
        target.errorIV = null;
        target.oldMethodInquiryMRL = null;
        target.recyclerView = null;

        oldMethodInquiryView.setOnClickListener(null);
        oldMethodInquiryView = null;

        super.unbind();
    }
}
