/*
 * Opens the main activity's vehicle list as a help screen for favourites, with a fixed title, an
 * id read from string resources and two false flags.
 */
package app.store.checkout;

import android.view.View;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.persian.R;

public class FavHelpClickListener implements View.OnClickListener {

    public final StoreFragment fragment;
    public FavHelpClickListener(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) fragment.activity).showVehicleList(
                "راهنمای علاقه مندی",
                false,
                fragment.getString(R.string.favHelpUUID),
                false);
    }
}
