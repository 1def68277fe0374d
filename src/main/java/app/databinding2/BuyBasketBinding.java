/*
 * Keeps the basket and address views of the checkout page as public final fields. The views come
 * from the subclass constructor instead of being looked up, and each is stored under the field
 * name the fragment uses. No binding variables are accepted and no fields are observed, so every
 * change on screen comes from code writing to these views directly.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.rey.material.widget.ProgressView;

/**
 * Views of buy_basket_frag under the names BuyBasketFragment uses; CheckoutBinding hands them over
 * in the order of their ids' names. The address panel lies over the basket.
 */
public abstract class BuyBasketBinding extends ViewDataBinding {

    public final MaterialCardView addAddressButton;
    public final ImageView closeButton;
    public final MaterialButton continueButton;
    public final ConstraintLayout addressPanel;
    public final TextView emptyAddressText;
    public final RecyclerView addressRecycler;
    public final CardView addressToolbar;
    public final ImageView backButton;
    public final ConstraintLayout rootLayout;
    public final MaterialButton deliverTimeButton;
    public final ProgressView loadingView;
    public final LinearLayout basketPanel;
    public final ProgressView nextLoader;
    public final TextView emptyBasketView;
    public final TextView pageTitle;
    public final RecyclerView basketRecycler;
    public final CardView toolbarFrame;
    public final TextView totalPriceText;

    /**
     * Arguments are matched by position only, and several share a type (the two RecyclerViews, the
     * two ProgressViews, the two MaterialButtons). Swapping two of them still compiles but wires
     * the wrong view, for example recycler arriving as addressRecycler.
     */
    protected BuyBasketBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                               MaterialCardView addAddressFrame, ImageView addressBackBtn, MaterialButton addressBtn,
                               ConstraintLayout addressFrame, TextView addressNotExist, RecyclerView addressRecycler,
                               CardView addressToolbar, ImageView backBtn, ConstraintLayout rootLayout,
                               MaterialButton chooseAddressBtn, ProgressView loader, LinearLayout nextLinear,
                               ProgressView nextLoader, TextView noItemText, TextView pageTitle, RecyclerView recycler,
                               CardView toolbarFrame, TextView totalPrice) {
        // localFieldCount sizes the table ViewDataBinding keeps for observed local fields. Since
        // onFieldChange below never reports a change, those slots never cause a rebind.
        super(bindingComponent, root, localFieldCount);
        this.addAddressButton = addAddressFrame;
        this.closeButton = addressBackBtn;
        // Parameter and field names differ: addressBtn becomes continueButton, and further down
        // chooseAddressBtn becomes deliverTimeButton and nextLinear becomes basketPanel.
        this.continueButton = addressBtn;
        this.addressPanel = addressFrame;
        this.emptyAddressText = addressNotExist;
        this.addressRecycler = addressRecycler;
        this.addressToolbar = addressToolbar;
        this.backButton = backBtn;
        this.rootLayout = rootLayout;
        this.deliverTimeButton = chooseAddressBtn;
        this.loadingView = loader;
        this.basketPanel = nextLinear;
        this.nextLoader = nextLoader;
        this.emptyBasketView = noItemText;
        this.pageTitle = pageTitle;
        this.basketRecycler = recycler;
        this.toolbarFrame = toolbarFrame;
        this.totalPriceText = totalPrice;
    }

    @Override
    public void invalidateAll() {
        // requestRebind only schedules executePendingBindings for a later frame instead of binding
        // at once.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false reports that no variable id is used, so every setVariable call has no
        // effect.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
