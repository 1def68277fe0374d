/*
 * When the stored fines are reported, it reaches the host activity through the observer's
 * fragment. Only when that host is KhalafiActivity does it show the host's header and print
 * button; any other host is left unchanged.
 */
package app.payment.view;

import android.view.View;

import com.velvelio.carfriend.activity.KhalafiActivity;
import com.velvelio.carfriend.database.model.VioInquiryItem;
import com.velvelio.carfriend.mvvm.viewModel.callback.ViolationsCallback;

import java.util.List;

/** Runs once an inquiry's fines are stored: the inquiry tools can print them now. */
public class ViolationsSavedCallback implements ViolationsCallback {

    public final ViolationInquiryObserver observer;

    public ViolationsSavedCallback(ViolationInquiryObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onReceive(List<VioInquiryItem> violations) {
        if (observer.fragment.activity instanceof KhalafiActivity) {
            KhalafiActivity tools = (KhalafiActivity) observer.fragment.activity;
            tools.binding2.headerView.setVisibility(View.VISIBLE);
            tools.binding2.violationPrintBtn.setVisibility(View.VISIBLE);
        }
    }
}
