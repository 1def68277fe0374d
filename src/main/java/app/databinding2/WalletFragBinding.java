/*
 * Resolves the credit text, the loader and the close button by their wallet ids when the binding
 * is built. The root passed in must already contain those views, or the fields stay null.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.rey.material.widget.ProgressView;
import com.velvelio.carfriend.persian.R;

/** Binding of wallet_frag: the wallet's credit, a loader and the close button. */
public class WalletFragBinding extends SimpleBinding {

    public final TextView creditText;
    public final ProgressView loadingView;
    public final View closeButton;

    public WalletFragBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        creditText = root.findViewById(R.id.walletCreditText);
        loadingView = root.findViewById(R.id.walletLoader);
        closeButton = root.findViewById(R.id.walletCloseBtn);
    }
}
