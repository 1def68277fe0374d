/*
 * Finds the inquiry page's views by id when built and keeps them as public final fields. They are
 * the barcode input and inquiry button, a loader, a results block with date, count, amount and
 * list, a no-fine block, and reminderProgress. Nothing here toggles which block is visible.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;
import com.velvelio.carfriend.persian.R;

/** Binding of khalafi_frag: the violation inquiry, its input, loader and results. */
public class KhalafiFragBinding extends SimpleBinding {

    public final TextView titleText;
    public final View backButton;
    /**
     * barcodeInput is typed EditText here, unlike the plain View of the same name in
     * HistoryBinding. A layout whose barcodeInput is not an EditText makes this constructor throw
     * ClassCastException.
     */
    public final EditText barcodeInput;
    public final View inquiryBtn;
    public final ProgressView loadingView;
    public final View resultsLayout;
    public final TextView inquiryDateText;
    public final TextView violationCountText;
    public final TextView amountText;
    public final RecyclerView violationList;
    public final View noFineLayout;
    public final View reminderProgress;

    public KhalafiFragBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        titleText = root.findViewById(R.id.titleText);
        backButton = root.findViewById(R.id.backButton);
        barcodeInput = root.findViewById(R.id.barcodeInput);
        inquiryBtn = root.findViewById(R.id.inquiryBtn);
        loadingView = root.findViewById(R.id.loadingView);
        resultsLayout = root.findViewById(R.id.resultsLayout);
        inquiryDateText = root.findViewById(R.id.inquiryDateText);
        violationCountText = root.findViewById(R.id.violationCountText);
        amountText = root.findViewById(R.id.amountText);
        violationList = root.findViewById(R.id.violationList);
        noFineLayout = root.findViewById(R.id.noFineLayout);
        reminderProgress = root.findViewById(R.id.reminderProgress);
    }
}
