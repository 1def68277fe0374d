/*
 * Looks up each of its five views once, by id under the given root, while the binding is built.
 * SimpleBinding runs first and has already tagged the root with this binding, so the views stay
 * reachable through public final fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;
import com.velvelio.carfriend.persian.R;

/** Views of past_pay_frag: one past order's products, their total, the empty text, loader and back button. */
public abstract class PastPayBinding extends SimpleBinding {

    public final View backButton;
    public final RecyclerView basketRecycler;
    public final TextView totalPriceText;
    public final TextView emptyView;
    public final ProgressView loadingView;

    protected PastPayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Any id missing from the inflated layout leaves its field null.
        backButton = root.findViewById(R.id.pastPayBackBtn);
        basketRecycler = root.findViewById(R.id.pastPayRecycler);
        totalPriceText = root.findViewById(R.id.pastPayTotal);
        emptyView = root.findViewById(R.id.pastPayEmpty);
        loadingView = root.findViewById(R.id.pastPayLoader);
    }
}
