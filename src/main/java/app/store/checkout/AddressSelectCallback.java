package app.store.checkout;

import com.velvelio.carfriend.database.model.AddressModel_Save;
import com.velvelio.carfriend.mvvm.viewModel.callback.AddressCallback;

/** An address added in the address dialog: the basket's address list is loaded again with it chosen. */
public class AddressSelectCallback implements AddressCallback {

    public final BuyBasketFragment fragment;

    public AddressSelectCallback(BuyBasketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(AddressModel_Save address) {
        BuyBasketFragment.loadAddresses(fragment, address);
    }
}
