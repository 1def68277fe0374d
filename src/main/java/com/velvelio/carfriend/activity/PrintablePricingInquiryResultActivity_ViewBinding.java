/*
 * Binds the printable pricing activity's text views and second-hand container from a source view,
 * and clears them again on unbind. The constructor looks up each id in source with
 * Utils.findRequiredViewAsType or findRequiredView. It writes each result straight into the
 * activity's package-visible fields, which is why those fields are not private. unbind nulls the
 * same fields and drops the held target, so a second call throws IllegalStateException.
 */
package com.velvelio.carfriend.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class PrintablePricingInquiryResultActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the fields; unbind sets it to null, which also marks the
     * binding as cleared.
     */
    private PrintablePricingInquiryResultActivity target;

    public PrintablePricingInquiryResultActivity_ViewBinding(PrintablePricingInquiryResultActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id makes the Utils call throw, with the field named
        // in the message string, rather than leaving the field null.
        target.carNameTV = Utils.findRequiredViewAsType(source, R.id.carNameTV, "field 'carNameTV'", TextView.class);
        target.estimatedPriceTV = Utils.findRequiredViewAsType(source, R.id.estimatedPriceTV, "field 'estimatedPriceTV'", TextView.class);
        target.dateTV = Utils.findRequiredViewAsType(source, R.id.dateTV, "field 'dateTV'", TextView.class);
        target.modelTV = Utils.findRequiredViewAsType(source, R.id.modelTV, "field 'modelTV'", TextView.class);
        target.colorTV = Utils.findRequiredViewAsType(source, R.id.colorTV, "field 'colorTV'", TextView.class);
        target.yearBuiltShamsiTV = Utils.findRequiredViewAsType(source, R.id.yearBuiltShamsiTV, "field 'yearBuiltShamsiTV'", TextView.class);
        target.yearBuiltMiladiTV = Utils.findRequiredViewAsType(source, R.id.yearBuiltMiladiTV, "field 'yearBuiltMiladiTV'", TextView.class);
        target.useTV = Utils.findRequiredViewAsType(source, R.id.useTV, "field 'useTV'", TextView.class);
        target.remainingTimeOfInsuranceTV = Utils.findRequiredViewAsType(source, R.id.remainingTimeOfInsuranceTV, "field 'remainingTimeOfInsuranceTV'", TextView.class);
        target.insuranceDiscountTV = Utils.findRequiredViewAsType(source, R.id.insuranceDiscountTV, "field 'insuranceDiscountTV'", TextView.class);
        target.bodyInsuranceTV = Utils.findRequiredViewAsType(source, R.id.bodyInsuranceTV, "field 'bodyInsuranceTV'", TextView.class);
        target.paintOrSmoothTV = Utils.findRequiredViewAsType(source, R.id.paintOrSmoothTV, "field 'paintOrSmoothTV'", TextView.class);
        target.replacedTV = Utils.findRequiredViewAsType(source, R.id.replacedTV, "field 'replacedTV'", TextView.class);
        target.engineTV = Utils.findRequiredViewAsType(source, R.id.engineTV, "field 'engineTV'", TextView.class);
        target.gearboxTV = Utils.findRequiredViewAsType(source, R.id.gearboxTV, "field 'gearboxTV'", TextView.class);
        target.suspensionTV = Utils.findRequiredViewAsType(source, R.id.suspensionTV, "field 'suspensionTV'", TextView.class);
        target.chassisTV = Utils.findRequiredViewAsType(source, R.id.chassisTV, "field 'chassisTV'", TextView.class);
        target.tiresTV = Utils.findRequiredViewAsType(source, R.id.tiresTV, "field 'tiresTV'", TextView.class);
        target.coolerAndHeaterTV = Utils.findRequiredViewAsType(source, R.id.coolerAndHeaterTV, "field 'coolerAndHeaterTV'", TextView.class);
        target.innerItemsTV = Utils.findRequiredViewAsType(source, R.id.innerItemsTV, "field 'innerItemsTV'", TextView.class);
        target.otherAdditionalsTV = Utils.findRequiredViewAsType(source, R.id.otherAdditionalsTV, "field 'otherAdditionalsTV'", TextView.class);
        // The container is fetched as a plain View with no type check, since the activity only
        // toggles its visibility.
        target.secondHandDetailsLL = Utils.findRequiredView(source, R.id.secondHandDetailsLL, "field 'secondHandDetailsLL'");
    }

    @Override
    public void unbind() {
        PrintablePricingInquiryResultActivity target = this.target;
        // Guards against a second unbind, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here, so the activity must not touch
        // these views after unbinding.
        target.carNameTV = null;
        target.estimatedPriceTV = null;
        target.dateTV = null;
        target.modelTV = null;
        target.colorTV = null;
        target.yearBuiltShamsiTV = null;
        target.yearBuiltMiladiTV = null;
        target.useTV = null;
        target.remainingTimeOfInsuranceTV = null;
        target.insuranceDiscountTV = null;
        target.bodyInsuranceTV = null;
        target.paintOrSmoothTV = null;
        target.replacedTV = null;
        target.engineTV = null;
        target.gearboxTV = null;
        target.suspensionTV = null;
        target.chassisTV = null;
        target.tiresTV = null;
        target.coolerAndHeaterTV = null;
        target.innerItemsTV = null;
        target.otherAdditionalsTV = null;
        target.secondHandDetailsLL = null;
    }
}
