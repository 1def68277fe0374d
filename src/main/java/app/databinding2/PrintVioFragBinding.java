/*
 * Collects the printable violation sheet's ten views by id during construction. These are the
 * date, barcode and version texts, the plate split over four text views, the total and the count,
 * and the layout that holds the rows.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.velvelio.carfriend.persian.R;

/** Binding of print_vio_inquiry_frag: the printable sheet's header, totals and rows. */
public class PrintVioFragBinding extends SimpleBinding {

    public final TextView inquiryDateTV;
    public final TextView barcodeTV;
    public final TextView appVersionTV;
    /**
     * The plate is spread across four views, each with its own id and field, so each part is set
     * on its own view.
     */
    public final TextView platePart1TV;
    public final TextView platePart2TV;
    public final TextView platePart3TV;
    public final TextView platePart4TV;
    public final TextView totalAmountTV;
    public final TextView countTV;
    /**
     * Unlike the other fields this is a LinearLayout, a container whose children are laid out in
     * the order they are added.
     */
    public final LinearLayout itemsLayout;

    public PrintVioFragBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        inquiryDateTV = root.findViewById(R.id.inquiryDateTV);
        barcodeTV = root.findViewById(R.id.barcodeTV);
        appVersionTV = root.findViewById(R.id.appVersionTV);
        platePart1TV = root.findViewById(R.id.platePart1TV);
        platePart2TV = root.findViewById(R.id.platePart2TV);
        platePart3TV = root.findViewById(R.id.platePart3TV);
        platePart4TV = root.findViewById(R.id.platePart4TV);
        totalAmountTV = root.findViewById(R.id.totalAmountTV);
        countTV = root.findViewById(R.id.countTV);
        itemsLayout = root.findViewById(R.id.itemsLayout);
    }
}
