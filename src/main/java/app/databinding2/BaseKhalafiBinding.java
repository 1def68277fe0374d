/*
 * Finds each view of the inquiry menu screen by its R.id once, when the binding is built, and
 * keeps it in a public final field so callers can wire clicks straight onto these fields. Nothing
 * here sets text or reacts to taps.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.velvelio.carfriend.persian.R;

/** Binding of activity_khalafi: the title, the header and one button per inquiry tool. */
public class BaseKhalafiBinding extends SimpleBinding {

    public final TextView titleText;
    public final View headerView;
    public final View guideBtn;
    public final View violationInquiryBtn;
    public final View tableBtn;
    public final View parkingInquiryBtn;
    public final View vinInquiryBtn;
    public final View minusScoreBtn;
    public final View paymentListBtn;
    public final View violationPrintBtn;
    public final View vehicleInfoBtn;
    public final View lastViolationsBtn;
    public final View backBtn;

    /**
     * Each lookup searches the whole tree under root. An id absent from the inflated layout leaves
     * its field null, and since the fields are final, a re-inflated layout needs a new binding.
     */
    public BaseKhalafiBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById is generic, so its result is cast to TextView here; a view of another type
        // under titleText throws ClassCastException.
        titleText = root.findViewById(R.id.titleText);
        headerView = root.findViewById(R.id.headerView);
        guideBtn = root.findViewById(R.id.guideBtn);
        violationInquiryBtn = root.findViewById(R.id.violationInquiryBtn);
        tableBtn = root.findViewById(R.id.tableBtn);
        parkingInquiryBtn = root.findViewById(R.id.parkingInquiryBtn);
        vinInquiryBtn = root.findViewById(R.id.vinInquiryBtn);
        minusScoreBtn = root.findViewById(R.id.minusScoreBtn);
        paymentListBtn = root.findViewById(R.id.paymentListBtn);
        violationPrintBtn = root.findViewById(R.id.violationPrintBtn);
        vehicleInfoBtn = root.findViewById(R.id.vehicleInfoBtn);
        lastViolationsBtn = root.findViewById(R.id.lastViolationsBtn);
        backBtn = root.findViewById(R.id.backBtn);
    }
}
