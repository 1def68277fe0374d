package app.store.checkout;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/** "Location settings" on the basket's location dialog: opens the system's location settings. */
public class LocationEnableListener implements View.OnClickListener {

    public final BuyBasketFragment fragment;

    public LocationEnableListener(BuyBasketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.locationDialog.dismiss();
        fragment.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
