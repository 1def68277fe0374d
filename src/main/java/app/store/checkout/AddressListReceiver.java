/*
 * Fills the checkout address list when the address query answers. A non-empty list gets a fresh
 * adapter, and the address chosen earlier, if one was given, is marked by matching ids. An empty
 * or null list shows the empty-state text instead and leaves any earlier adapter attached. The
 * loading view stops in both cases.
 */
package app.store.checkout;

import android.view.View;

import com.velvelio.carfriend.database.model.AddressModel_Save;
import com.velvelio.carfriend.mvvm.viewModel.callback.AddressListCallback;

import app.adapter.basket.AddressAdapter;

import java.util.List;

public class AddressListReceiver implements AddressListCallback {
    public final BuyBasketFragment owner;
    public final AddressModel_Save selectedAddress;

    public AddressListReceiver(BuyBasketFragment buyBasketFragment, AddressModel_Save address) {
        this.owner = buyBasketFragment;
        this.selectedAddress = address;
    }

    @Override
    public void onReceive(List<AddressModel_Save> addressList) {
        if (addressList != null && addressList.size() > 0) {
            this.owner.binding.emptyAddressText.setVisibility(View.GONE);
            owner.addressAdapter = new AddressAdapter(addressList);
            owner.binding.addressRecycler.setAdapter(owner.addressAdapter);

            if (selectedAddress != null) {
                int index = 0;
                AddressAdapter addressAdapter = this.owner.addressAdapter;
                // Matches by id rather than by object, since the new list holds fresh instances.
                // The first match wins: ids [5, 8, 9] with a selected id of 8 give position 1.
                // With no match, the adapter keeps its default position.
                for (; index < addressAdapter.addresses.size(); index++) {
                    if (addressAdapter.addresses.get(index).getId().equals(selectedAddress.getId())) {
                        addressAdapter.selectedPosition = index;
                        addressAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }

        } else {
            this.owner.binding.emptyAddressText.setVisibility(View.VISIBLE);
        }

        this.owner.binding.loadingView.stop();
    }
}
