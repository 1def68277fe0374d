package com.velvelio.carfriend.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.MainActivity;

/**
 * Base of the pages that show what is stored for a period, the car profile they belong to (at first
 * the host's active one): the page is laid out as the violation inquiry screen and bound,
 * onStartView() runs once its views exist and onResumeView() each time it shows; another car
 * chosen in the host comes as onPeriodChanged.
 */
public abstract class PageFragment extends BaseFragment {

    int period;

    public PageFragment(String tag) {
        super(tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_vio_inquiry_gprs, container, false);
        period = ((MainActivity) getActivity()).selectedVehicleId;
        ButterKnife.bind(this, rootView);
        onStartView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeView();
    }

    @Override
    public void onCarChanged(int profileId) {
        onPeriodChanged(profileId);
    }

    void onStartView() {
    }

    void onResumeView() {
    }

    public void onPeriodChanged(int period) {
    }
}
