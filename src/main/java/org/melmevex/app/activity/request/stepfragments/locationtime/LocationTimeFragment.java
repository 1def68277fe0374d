/*
 * Collects the address, map point, date and hour for a request. onCreateView asks the view model
 * for dates, and for saved addresses when logged in. renderState then fills the address spinner
 * and the date loop. Picking a date rebuilds the hour slots. The place picker's result sets
 * selectedLocation. buildRequestInfo checks all of this and returns a PriceParams, or shows a
 * toast and returns null.
 */
package org.melmevex.app.activity.request.stepfragments.locationtime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.weigan.loopview.LoopView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.melmevex.app.R;
import org.melmevex.app.base.BaseFragment;
import org.melmevex.app.data.GeoLocation;
import org.melmevex.app.data.PriceParams;
import org.melmevex.app.model.DateOption;
import org.melmevex.app.util.AddressValidator;
import org.melmevex.app.view.KhodroEditText;
import org.melmevex.app.view.KhodroTextView;

public class LocationTimeFragment
        extends BaseFragment<ViewState, LocationTimeFragmentViewModel>
{
    @BindView(R.id.mainTimeGroup) KhodroEditText edtFullAddress;
    @BindView(R.id.timeLoopView) LoopView timeLoopView;
    @BindView(R.id.spinnernewAddressCity) AppCompatSpinner spinnerNewCity;
    @BindView(R.id.spinnerNewAddressProvince) AppCompatSpinner spinnerNewProvince;
    @BindView(R.id.spinnerpreviousAddresses) AppCompatSpinner spinnerMyAddresses;
    @BindView(R.id.lladdressSelectionLayout) RelativeLayout spinnerMyAddressesLayout;
    @BindView(R.id.llMyAddressLayout) LinearLayout llMyAddressLayout;
    @BindView(R.id.newAddressLayout) LinearLayout newAddressLayout;
    @BindView(R.id.radio1) AppCompatRadioButton radioMyAddress;
    @BindView(R.id.selectedFullTime) KhodroTextView selectedTime;
    @BindView(R.id.selectedFullDate) KhodroTextView selectedDate;
    @BindView(R.id.radio) AppCompatRadioButton radioNewAddress;
    @BindView(R.id.loopView) LoopView loopView;
    @BindView(R.id.spinnerTime) AppCompatButton spinnerTime;
    Unbinder butterKnifeUnbinder;
    /**
     * Parallel to the date loop's items, so the loop listener's index reads the matching
     * DateOption.
     */
    private List<DateOption> availableDates;
    private final PersianCalendar persianCalendar;
    /**
     * Parallel to the time loop's items and rebuilt by setupTimeSlots for each chosen date.
     */
    private List<String> availableTimes;
    private String selectedDateText;
    private String selectedTimeText;
    /**
     * The same code is checked in onActivityResult to pick out the place picker's result.
     */
    int placePickerRequestCode = 1;
    PlacePicker.IntentBuilder placePickerBuilder;
    /**
     * Set only from a successful place picker result; buildRequestInfo requires it for a new
     * address.
     */
    private GeoLocation selectedLocation;

    public LocationTimeFragment() {
        super();
        persianCalendar = new PersianCalendar();
        // Every picker intent built later starts inside this bounds box.
        placePickerBuilder = new PlacePicker.IntentBuilder()
                .setLatLngBounds(new LatLngBounds(new LatLng(35.737261, 51.137199),
                        new LatLng(35.7431252, 51.593794)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.user_fragment_location_time, container, false);

        // The view model must exist before isLoggedIn, and the views must be bound before the
        // visibility and listener calls below.
        initViewModel(LocationTimeFragmentViewModel.class);
        butterKnifeUnbinder = ButterKnife.bind(this, v);

        // Saved addresses are loaded only for a logged-in user; otherwise their section is hidden
        // and only dates load.
        if (!viewModel.isLoggedIn()) {
            llMyAddressLayout.setVisibility(View.GONE);
        }
        else {
            viewModel.loadAddresses();
        }
        viewModel.loadDates();

        // Both loop views start with one empty item until populateDateLoop replaces them.
        List<String> items = new ArrayList<String>();
        items.add("");
        timeLoopView.setItems(items);
        loopView.setItems(items);

        // Each listener checks the other radio with the opposite value, and the nested callback
        // runs first. So the layouts end up set by the radio the user tapped, because its own
        // listener body finishes last.
        radioMyAddress.setOnCheckedChangeListener((buttonView, isChecked) -> {
            radioNewAddress.setChecked(!isChecked);
            newAddressLayout.setVisibility(View.GONE);
            spinnerMyAddressesLayout.setVisibility(View.VISIBLE);
        });

        radioNewAddress.setOnCheckedChangeListener((buttonView, isChecked) -> {
            radioMyAddress.setChecked(!isChecked);
            newAddressLayout.setVisibility(View.VISIBLE);
            spinnerMyAddressesLayout.setVisibility(View.GONE);
        });

        setupCitySpinners(v);
        observeViewModel();

        return v;
    }

    private void setupCitySpinners(View v) {
        // One single-item adapter is shared by the city and province spinners.
        ArrayAdapter<String> cities = new ArrayAdapter<String>(v.getContext(),
                R.layout.user_layout_spinner_text, Collections.singletonList("تهران"));
        spinnerNewCity.setAdapter(cities);
        spinnerNewProvince.setAdapter(cities);
    }

    private void setAddressOptions(List<String> options) {
        Context ctx = getContext();
        // With no context the spinner keeps its old adapter.
        if (null != ctx) {
            ArrayAdapter<String> cities = new ArrayAdapter<String>(ctx,
                    R.layout.user_layout_spinner_text, options);
            spinnerMyAddresses.setAdapter(cities);
        }
    }

    @Override
    public void renderState(ViewState state) {
        // Only status 1001 is drawn. dates is assigned even when null, and populateDateLoop then
        // leaves the loops as they are.
        if (state.status == 1001) {
            if (state.addresses != null) {
                setAddressOptions(state.addresses);
            }

            this.availableDates = state.dates;
            populateDateLoop();
        }
    }

    public PriceParams buildRequestInfo() {
        String address = null;
        if (radioMyAddress.isChecked()) {
            int index = spinnerMyAddresses.getSelectedItemPosition();
            // Position 0 is the placeholder that loadAddresses inserts, so choosing it leaves the
            // address null for the validator to reject.
            if (index > 0)
                address = (String) spinnerMyAddresses.getAdapter().getItem(index);
        } else {
            address = edtFullAddress.getText().toString();
        }

        // Checks run in order: address first, then map point for a new address, then date and
        // time; each failure shows one toast.
        if (!AddressValidator.isValid(address)) {
            showToast("لطفا آدرس صحیح خود را بصورت کامل وارد کنید");
        } else if (radioNewAddress.isChecked() && selectedLocation == null) {
            showToast("لطفا مکان دقیق را روی نقشه مشخص کنید");
        } else {
            GeoLocation location = selectedLocation;
            if (radioMyAddress.isChecked()) {
                // default lat and lon
                location = new GeoLocation(0.0, 0.0);
            }
            // The date and hour are joined with a space, e.g. a date text followed by " 9:00:00".
            if (selectedDateText != null && selectedTimeText != null)
                return new PriceParams(selectedDateText + " " + selectedTimeText, address,
                        location);

            showToast("لطفا زمان مورد نظر خود را وارد کنید");
        }

        // Null on any failed check, which the caller uses to stay on this step.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views after the view is destroyed, so they are not used past that
        // point.
        butterKnifeUnbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == this.placePickerRequestCode) {
            // 0 is Activity.RESULT_CANCELED; selectedLocation keeps its earlier value.
            if (resultCode == 0) {
                // The user canceled the operation.
                showToast("لطفا مکان مورد نظر خود را از روی نقشه انتخاب کنید");
            } else if (resultCode == Activity.RESULT_OK) {
                Place place = PlacePicker.getPlace(getContext(), data);
                // round to 7 decimal places
                BigDecimal preciseLat = BigDecimal.valueOf(place.getLatLng().latitude)
                        .setScale(7, RoundingMode.HALF_UP);
                BigDecimal preciseLon = BigDecimal.valueOf(place.getLatLng().longitude)
                        .setScale(7, RoundingMode.HALF_UP);
                this.selectedLocation = new GeoLocation(preciseLat.doubleValue(),
                        preciseLon.doubleValue());
            }
        }
    }

    @OnClick(R.id.openMap)
    public void onViewClicked(View view) {
        try {
            // Building the intent throws when Play services are missing or need repair; a toast is
            // shown instead of opening the map.
            Intent intent = placePickerBuilder.build(getActivity());
            startActivityForResult(intent, placePickerRequestCode);
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
            showToast("برای انتخاب مکان شما نیاز به google play services دارید");
        }
    }

    public void populateDateLoop() {
        if (this.availableDates != null) {
            List<String> items = new LinkedList<String>();
            for (DateOption dateOption : availableDates) {
                // Each label is the day name and date joined by a space.
                items.add(dateOption.getDayName() + " " + dateOption.getDate());
            }

            loopView.setItems(items);
            loopView.setNotLoop();
            loopView.setTextSize(13);

            timeLoopView.setNotLoop();
            timeLoopView.setTextSize(13);

            // The index is used directly in availableTimes, so the loop items must stay in step
            // with that list.
            timeLoopView.setListener(index -> {
                if (this.availableTimes != null) {
                    this.selectedTimeText = this.availableTimes.get(index);
                    selectedTime.setText(this.selectedTimeText);
                }
            });

            loopView.setListener(index -> {
                if (this.availableDates != null) {
                    DateOption selectedDateInfo = this.availableDates.get(index);
                    selectedDate.setText(selectedDateInfo.getDate());

                    // Picking a date rebuilds the hour slots and resets the chosen hour to that
                    // date's first slot.
                    setupTimeSlots(selectedDateInfo);
                }
            });

            // With no dates nothing is preselected, so selectedDateText and selectedTimeText keep
            // any earlier values.
            if (availableDates.size() > 0) {
                loopView.setInitPosition(0);
                setupTimeSlots(availableDates.get(0));
                selectedDate.setText(availableDates.get(0).getDate());
            }
        }
    }

    /**
     * One slot per whole hour, with both ends included. For example, start 9 and end 12 give
     * 9:00:00, 10:00:00, 11:00:00 and 12:00:00. If end is below start the list is empty and
     * selectedTimeText is cleared.
     */
    private void setupTimeSlots(DateOption option) {
        List<String> timeOptions = new LinkedList<String>();
        // The chosen date text is set here, so any path that shows a date also updates what
        // buildRequestInfo sends.
        this.selectedDateText = option.getDate();
        int start = option.getStartHour();
        int end = option.getEndHour();

        for (int i = start; i <= end; i++) {
            timeOptions.add(i + ":00:00");
        }

        this.availableTimes = timeOptions;
        timeLoopView.setItems(this.availableTimes);
        // Position 0 matches the first slot stored in selectedTimeText just below.
        timeLoopView.setInitPosition(0);

        if (availableTimes.size() > 0) {
            this.selectedTimeText = availableTimes.get(0);
            selectedTime.setText(this.selectedTimeText);
        } else {
            this.selectedTimeText = null;
            selectedTime.setText("");
        }
    }
}
