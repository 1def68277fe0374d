/*
 * Shows a service form screen, reacts to view model states by their code, and opens a time picker
 * dialog from the choose button. State arrives through renderState. Code 1006 hands a service list
 * to onServicesLoaded, code 1007 starts the price screen for the carried service, and any other
 * code is ignored. A new time picker is taken from an injected provider on each click.
 */
package org.melmevex.app.activity.service;

import android.os.Bundle;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.disposables.CompositeDisposable;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import org.melmevex.app.R;
import org.melmevex.app.activity.price.PriceActivity;
import org.melmevex.app.base.BaseDaggerCompatActivity;
import org.melmevex.app.dialog.TimePickerDialog;
import org.melmevex.app.model.ServiceModel;

import timber.log.Timber;

public class ServiceActivity extends BaseDaggerCompatActivity<ServiceState, ServiceActivityViewModel> {

    /**
     * A provider rather than a single instance, so each click gets its own dialog from the
     * injection graph.
     */
    @Inject
    Provider<TimePickerDialog> timePickerProvider;

    @BindView(R.id.draweeServiceCover)
    SimpleDraweeView draweeServiceCover;
    @BindView(R.id.edtServiceFullName)
    AppCompatEditText edtServiceFullName;
    @BindView(R.id.edtServiceCarMake)
    AppCompatAutoCompleteTextView edtServiceCarMake;
    @BindView(R.id.edtServiceModel)
    AppCompatAutoCompleteTextView edtServiceModel;
    @BindView(R.id.edtServiceAddress)
    AppCompatEditText edtServiceAddress;
    @BindView(R.id.btnServiceChoose)
    Button btnServiceChoose;
    @BindView(R.id.edtServiceTime)
    CheckBox edtServiceTime;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * Owned by this screen and cleared in onDestroy after the base class has run its own teardown.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    TimePickerDialog timePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_activity_service);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout; a required view missing from that layout makes binding fail.
        ButterKnife.bind(this);

        initViewModel(ServiceActivityViewModel.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    @Override
    public void renderState(ServiceState viewState) {
        switch (viewState.code) {
            case 1006:
                onServicesLoaded(viewState.services);
                break;
            case 1007:
                openPriceScreen(viewState.service );
                break;
        }
    }

    @OnClick(R.id.btnServiceChoose)
    public void openTimePicker() {
        // Replaces any earlier dialog reference, and the listener is attached before show so it is
        // in place when the user picks a time.
        timePicker = timePickerProvider.get();
        timePicker.setOnTimeSetListener((view, hourOfDay, minute) -> {
            Timber.d("hourof Day= " + hourOfDay + " minute= " + minute);
            // Picking a time only clears the check box; the chosen hour and minute are logged but
            // not stored anywhere on this screen.
            edtServiceTime.setChecked(false);
        });
        timePicker.show(getSupportFragmentManager(), "time-picker");
    }

    public void openPriceScreen(ServiceModel service) {
        // Builds the intent through PriceActivity's factory, using the service carried by the 1007
        // state.
        startActivity(PriceActivity.createServiceIntent(this, service));
    }

    public void onServicesLoaded(List<ServiceModel> services) {

    }
}
