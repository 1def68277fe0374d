/*
 * Back button handler for the store screen; it hands the tap to the hosting activity's back
 * handling.
 */
package app.store.checkout;

import android.view.View;

public class FragmentBackClick implements View.OnClickListener {
    public final StoreFragment owner;

    public FragmentBackClick(StoreFragment storeFragment) {
        this.owner = storeFragment;
    }

    @Override
    public void onClick(View v) {
        owner.activity.onBackPressed();
    }
}
