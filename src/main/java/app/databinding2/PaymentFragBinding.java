/*
 * Finds its four views by id under the root during construction and keeps them in public final
 * fields. SimpleBinding is called first; it has zero observed fields and ignores variables.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.persian.R;

/** Binding of payment_frag: the saved payments, their summary, the empty view and the back button. */
public class PaymentFragBinding extends SimpleBinding {

    public final View summaryView;
    public final RecyclerView recyclerView;
    public final View emptyView;
    public final View backButton;

    public PaymentFragBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // An id absent from the root leaves that field null.
        summaryView = root.findViewById(R.id.summaryView);
        recyclerView = root.findViewById(R.id.recyclerView);
        emptyView = root.findViewById(R.id.emptyView);
        backButton = root.findViewById(R.id.backButton);
    }
}
