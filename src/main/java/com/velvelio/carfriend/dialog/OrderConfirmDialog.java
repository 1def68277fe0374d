package com.velvelio.carfriend.dialog;

import android.content.Context;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.data.CarRepository;

/**
 * Asks whether to order the profile's insurance of the kind (1 third party, 2 body) before its
 * order page opens.
 */
public class OrderConfirmDialog extends ConfirmDialog {

    public OrderConfirmDialog(Context context, int profileId, int kind, AlertListener listener) {
        super(context, context.getString(kind == 1 ? R.string.order_third_party_insurance_question
                : R.string.order_body_insurance_question, CarRepository.getInstance().getProfileName(profileId)), listener);
    }
}
