package com.velvelio.carfriend.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.c.BillStore;
import com.velvelio.carfriend.model.BillItem;

import java.util.ArrayList;

/**
 * The bills that the traffic police's SMS answers brought for the host's active car, shown as the
 * bill list (BillGprsFragment) with their sum.
 */
public class BillInquiryFragment extends BillGprsFragment {

    public BillInquiryFragment() {
        setArguments(new Bundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<BillItem> bills = BillStore.getInstance().getBills(((MainActivity) getActivity()).selectedVehicleId);
        long amount = 0;
        for (BillItem bill : bills) {
            amount += bill.getAmount();
        }
        getArguments().putSerializable("BillList", bills);
        getArguments().putLong("Amount", amount);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
