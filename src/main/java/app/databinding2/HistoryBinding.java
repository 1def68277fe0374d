/*
 * Finds the views of a saved inquiry page by id at construction: the barcode field, the date,
 * amount and count texts, the four pelak parts and the violation list. All are kept as public
 * final fields for the fragment to fill.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.persian.R;

/** Binding of khalafi_history_frag: a stored violation inquiry with its plate, totals and list. */
public class HistoryBinding extends SimpleBinding {

    /**
     * Typed as plain View, so any text access needs a cast by the caller.
     */
    public final View barcodeInput;
    public final TextView inquiryDateText;
    public final TextView amountText;
    public final TextView violationCountText;
    /**
     * The pelak is split over four TextViews; an absent id among them leaves only that one field
     * null.
     */
    public final TextView pelakPart1;
    public final TextView pelakPart2;
    public final TextView pelakPart3;
    public final TextView pelakPart4;
    public final RecyclerView violationList;
    public final View backButton;

    public HistoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        barcodeInput = root.findViewById(R.id.barcodeInput);
        inquiryDateText = root.findViewById(R.id.inquiryDateText);
        amountText = root.findViewById(R.id.amountText);
        violationCountText = root.findViewById(R.id.violationCountText);
        pelakPart1 = root.findViewById(R.id.pelakPart1);
        pelakPart2 = root.findViewById(R.id.pelakPart2);
        pelakPart3 = root.findViewById(R.id.pelakPart3);
        pelakPart4 = root.findViewById(R.id.pelakPart4);
        violationList = root.findViewById(R.id.violationList);
        backButton = root.findViewById(R.id.backButton);
    }
}
