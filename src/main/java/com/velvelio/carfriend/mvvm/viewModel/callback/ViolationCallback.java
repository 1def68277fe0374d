/*
 * One method, so a lambda fits; it takes a single VioInquiryItem.
 */
package com.velvelio.carfriend.mvvm.viewModel.callback;

import com.velvelio.carfriend.database.model.VioInquiryItem;

/** Receives one traffic fine. */
public interface ViolationCallback {
    void onReceive(VioInquiryItem value);
}
