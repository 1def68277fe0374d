package com.velvelio.carfriend.mvvm.viewModel.callback;

import com.velvelio.carfriend.database.model.VioInquiryItem;

import java.util.List;

/** Receives a list of traffic fines. */
public interface ViolationsCallback {
    void onReceive(List<VioInquiryItem> value);
}
