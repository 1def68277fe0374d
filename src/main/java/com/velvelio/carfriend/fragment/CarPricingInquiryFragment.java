package com.velvelio.carfriend.fragment;

import android.os.Bundle;

import com.velvelio.carfriend.R;

/**
 * The car price inquiry screen under its title: the target entry points for new and second-hand
 * cars (ClassIds 6 and 5) open it alike, as nothing in the inquiry tells the two apart.
 */
public class CarPricingInquiryFragment extends PricingInquiryFragment {

    public CarPricingInquiryFragment() {
        super("CarPricingInquiryFragment");
    }

    @Override
    public void e(Bundle savedInstanceState) {
        setToolbarTitle(R.string.pricing_inquiry);
        super.e(savedInstanceState);
    }
}
