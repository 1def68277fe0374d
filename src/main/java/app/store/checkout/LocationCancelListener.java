package app.store.checkout;

import android.view.View;

/** "Cancel" on the basket's location dialog: closes it. */
public class LocationCancelListener implements View.OnClickListener {

    public final BuyBasketFragment fragment;

    public LocationCancelListener(BuyBasketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.locationDialog.dismiss();
    }
}
