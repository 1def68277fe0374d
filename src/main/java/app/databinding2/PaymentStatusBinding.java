/*
 * Resolves the three text views and the back button once, at construction, from ids under the
 * given root. Nothing is bound afterwards, since SimpleBinding accepts no variables.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.velvelio.carfriend.persian.R;

/** Binding of payment_status_frag: the order and payment codes, the status and the back button. */
public class PaymentStatusBinding extends SimpleBinding {

    public final TextView orderCodeText;
    public final TextView statusText;
    public final TextView paymentCodeText;
    public final View backButton;

    public PaymentStatusBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Each lookup is cast to the field's type, so a view of another class under this id throws
        // here.
        orderCodeText = root.findViewById(R.id.orderCodeText);
        statusText = root.findViewById(R.id.statusText);
        paymentCodeText = root.findViewById(R.id.paymentCodeText);
        backButton = root.findViewById(R.id.backButton);
    }
}
