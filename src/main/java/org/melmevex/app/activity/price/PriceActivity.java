/*
 * Screen that sets its layout, creates PriceActivityViewModel and starts observing it. renderState
 * does nothing with any PriceState. createServiceIntent is the entry point that carries a
 * ServiceModel under KEY_SERVICE.
 */
package org.melmevex.app.activity.price;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.melmevex.app.R;
import org.melmevex.app.base.BaseDaggerCompatActivity;
import org.melmevex.app.model.ServiceModel;

public class PriceActivity extends BaseDaggerCompatActivity<PriceState, PriceActivityViewModel> {

    private static final String KEY_SERVICE = "service_model";

    /**
     * The ServiceModel is stored under KEY_SERVICE, so ServiceModel must be a type Intent.putExtra
     * accepts, such as Serializable or Parcelable.
     */
    public static Intent createServiceIntent(Context context, ServiceModel service) {
        Intent intent = new Intent(context, PriceActivity.class);
        intent.putExtra(KEY_SERVICE, service);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_price);

        // Here the view model is set up after setContentView; observeViewModel needs it to exist.
        initViewModel(PriceActivityViewModel.class);

        observeViewModel();
    }

    @Override
    public void renderState(PriceState state) {

    }
}
