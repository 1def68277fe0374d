/*
 * Back button handler for the past-order screen; it forwards the tap to the hosting activity's
 * back handling.
 */
package app.store.checkout;

import android.view.View;

public class PastPayBackClick implements View.OnClickListener {
    public final PastPayFragment owner;

    public PastPayBackClick(PastPayFragment pastPayFragment) {
        this.owner = pastPayFragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.activity.onBackPressed();
    }
}
