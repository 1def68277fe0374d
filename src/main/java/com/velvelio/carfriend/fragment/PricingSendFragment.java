/*
 * Screen for sending the user's estimated car price. It fills the shared car form from a stored
 * pricing record, checks the typed price against a locally computed estimate, and posts an encoded
 * request. beforeLoad takes the stored model into car, and populate writes that model's price to
 * priceET, filling an empty odometer from the year. On send, validateInput runs first, then the
 * network check, then updateTimestamp stamps both car and the timestamp field. buildMessage then
 * saves the form, builds the request from car, the device id and that timestamp, and encodes it
 * for ApiClient.sendPrice. afterSave copies the odometer and price into car and replaces the
 * record held by PricingManager.
 */
package com.velvelio.carfriend.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.model.pricing.PricingRequestBuilder;
import com.velvelio.carfriend.model.pricing.entity.PricingModel;
import com.velvelio.carfriend.manager.PricingManager;
import com.velvelio.carfriend.dialog.ErrorDialog;
import com.velvelio.carfriend.listener.PricingCallbacks;
import com.velvelio.carfriend.model.PartItem;
import com.velvelio.carfriend.data.PricingRecord;
import com.velvelio.carfriend.persian.R;
import com.velvelio.carfriend.util.AppUtils;
import com.velvelio.carfriend.util.CurrencyFormatter;
import com.velvelio.carfriend.util.PriceTextWatcher;
import com.velvelio.carfriend.network.ApiClient;
import com.velvelio.ui.toast.Toaster;

public class PricingSendFragment extends AbstractPricingFragment implements PricingCallbacks {

    @BindView(R.id.priceET)
    EditText priceET;

    /**
     * Request time in seconds since the epoch. It stays 0 until updateTimestamp first runs, and
     * getTimestamp hands it to the request built in buildMessage.
     */
    long timestamp;

    public PricingSendFragment() {
        super("PricingSendFragment");
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pricing_send, container, false);
        // Views are bound here, before initListeners and populate read priceET and odometerET.
        ButterKnife.bind(this, rootView);

        resources = getResources();
        // Taken from the activity's selected car before populate runs.
        pendingPosition = ((MainActivity) m()).selectedCarId;

        initListeners();
        populate(false);
        restoreOdometer();

        return rootView;
    }

    @Override
    public void d(Bundle savedInstanceState) {
        setToolbarTitle(R.string.send_price);
        super.d(savedInstanceState);
    }

    void initListeners() {
        setListeners();
        // The watcher is attached before populate calls setText, so the formatted price written by
        // populate also passes through it.
        priceET.addTextChangedListener(new PriceTextWatcher(priceET));
    }

    @Override
    void populate(boolean clean) {
        super.populate(clean);
        // Only an empty odometer is filled from the chosen year; a loaded or typed value is kept.
        if (odometerET.getText().length() == 0) {
            updateOdometerFromYear();
        }
        // car is null until a record is loaded or saved, and a PricingModel once it is.
        priceET.setText(car == null ? "" : CurrencyFormatter.format(((PricingModel) car).getPrice()));
    }

    /**
     * If there is no stored record, car is left as it was.
     */
    @Override
    void beforeLoad() {
        PricingRecord record = PricingManager.getInstance().getRecord();
        if (record != null)
            car = record.getModel();
    }

    @Override
    protected void createCarRecord() {
        car = new PricingModel();
    }

    private long updateTimestamp() {
        // Creates the model first when none exists, so the time has somewhere to be stored. The
        // field and the model get the same seconds value, which is also returned.
        if (car == null)
            createCarRecord();
        timestamp = System.currentTimeMillis() / 1000;
        car.setRequestTime(timestamp);
        return timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * saveData runs first so the message reflects the current form. The timestamp is whatever
     * the last updateTimestamp set.
     */
    public String buildMessage() {
        saveData();
        String message = PricingRequestBuilder.build((PricingModel) car, AppUtils.getDeviceId(r()), getTimestamp());
        return AppUtils.encode(m(), message);
    }

    @OnClick(R.id.send)
    void send() {
        if (validateInput()) {
            if (AppUtils.isNetworkAvailable(m())) {
                // Must run before buildMessage, which reads getTimestamp. Without it the message
                // would carry the previous send's time, or 0 on the first send.
                updateTimestamp();
                ApiClient.sendPrice(buildMessage(), new PricingSendCallback(this));
            } else {
                ErrorDialog dialog = new ErrorDialog(m(), a(R.string.network_error), new NetworkErrorAction(this, m()));

                dialog.show();
            }
        }
    }

    private boolean validateInput() {
        // Position 0 of the model picker and of the year picker is refused, so a real choice sits
        // at 1 or above. The same index picks the entry in cars that supplies the base price.
        int carItemIndex = selectedModelPosition();
        if (carItemIndex == 0) {
            Toaster.show(a(R.string.please_select_car));
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            return false;
        } else if (yearSp.getSelectedItemPosition() == 0) {
            Toaster.show(a(R.string.please_select_year));
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            return false;
        } else if (TextUtils.isEmpty(odometerET.getText())) {
            Toaster.show(a(R.string.please_enter_odometer));
            odometerET.setError(a(R.string.please_enter_odometer));
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            odometerET.requestFocus();
            return false;
        } else {
            // A price that parses to 0, such as an empty field, is refused before any estimate is
            // worked out.
            long priceLong = CurrencyFormatter.parse(priceET.getText().toString());
            if (priceLong == 0) {
                Toaster.show(a(R.string.please_enter_your_estimated_price));
                return false;
            } else {
                // Worked chain: a base price of 100 gives 1,000,000. A year 2 before currentYear()
                // takes 3.6%, giving 964,000. An odometer of 20000 then takes 4%, giving 925,440,
                // so each 20000 of odometer removes 4%.
                long thousandValue = 10000L;

                // Price
                long pricePureHelper = thousandValue * cars.get(carItemIndex).getBasePrice();

                // Usage Value Ratio
                long yearUsageValueRatio = (long) (pricePureHelper - (currentYear() - new Integer((String) yearSp.getSelectedItem())) * 0.0180 * pricePureHelper);
                long mileageUsageValueRatio = (long) (yearUsageValueRatio - yearUsageValueRatio * (new Integer("0" + odometerET.getText().toString()) * 0.0400) / 20000.0);

                // Insurance
                long insuranceRatio = (long) (mileageUsageValueRatio - mileageUsageValueRatio * (insuranceSp.getSelectedItemPosition() * 0.005));
                // The same rate is taken off and then added back on the smaller value, so the net
                // effect is a small cut. Insurance position 2 turns 925,440 into 916,185 and then
                // 925,346.
                long insuranceRatioFee = (long) (insuranceRatio * (insuranceSp.getSelectedItemPosition() * 0.005) + insuranceRatio);

                // Body insurance
                long dismantlingInsurance = (long) (insuranceRatioFee - insuranceRatioFee * ((bodyInsuranceHaveRB[1].isChecked() ? 1 : 0) * 0.0100));
                // Each body part costs 2.5% per ordinal step of its condition. Reordering the
                // condition enum changes the estimate.
                long body = dismantlingInsurance;
                // Each part is applied to the already reduced, truncated value. Two parts at
                // ordinal 1 therefore leave 0.975 × 0.975, about 95.06% of the starting amount,
                // not 95%.
                for (PartItem part : parts)
                    body = (long) (body - body * (part.getCondition().ordinal() * 0.0250));

                // Engine Suspension Chassis Tires
                long engine = (long) (body - body * ((5 - engineHealthBar.getProgress()) * 0.0160));
                // Each health bar takes its share per step below 5 (100%).
                long suspension = (long) (engine - engine * ((5 - suspensionHealthBar.getProgress()) * 0.0100));
                // Cooler and heater take 0.8% per step below 5, and the chassis takes 1%.
                long coolerAndHeater = (long) (suspension - suspension * ((5 - coolerAndHeaterHealthBar.getProgress()) * 0.0080));
                long bruisedChassis = (long) (coolerAndHeater - coolerAndHeater * ((5 - chassisHealthBar.getProgress()) * 0.0100));
                // Tires at 5 give 0, at 3 or 4 give 1, and lower give 2, which means 4.8% off.
                int tireStatusValue = 2;
                if (tiresHealthBar.getProgress() == 5)
                    tireStatusValue = 0;
                else if (tiresHealthBar.getProgress() >= 3)
                    tireStatusValue = 1;
                long tireStatus = (long) (bruisedChassis - bruisedChassis * (tireStatusValue * 0.0240));

                // Inner items, the thief alarm among them
                long thiefAlarm = (long) (tireStatus - tireStatus * ((5 - innerItemsHealthBar.getProgress()) * 0.0040));
                // Adds 40% of the amount parsed from the other-additionals field; an entry of
                // 100,000 raises the estimate by 40,000.
                long t2 = (long) (thiefAlarm + CurrencyFormatter.parse(otherAdditionalsET.getText().toString()) * 0.4);

                // The entered price must lie between estimate / 3.5 and estimate * 3
                boolean isRealtimePriceTooLow = ((t2 / 3.5) < priceLong);
                // Both bounds are strict. With an estimate of 1,000,000, a price must be above
                // 285,714.28 and below 3,000,000, so 3,000,000 itself fails.
                boolean isRealtimePriceTooHigh = (priceLong < (t2 * 3L));
                // Fails unless both comparisons hold.
                if (!(isRealtimePriceTooLow && isRealtimePriceTooHigh)) {
                    Toaster.show(a(R.string.please_enter_your_real_estimated_price));
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void afterSave() {
        // An empty odometer is stored as -1.
        car.setOdometer(odometerET.getText().length() != 0 ? new Integer(odometerET.getText().toString()) : -1);
        ((PricingModel) car).setPrice(CurrencyFormatter.parse(priceET.getText().toString()));

        PricingRecord pricingRecord = new PricingRecord((PricingModel) car, null);

        // This replaces any earlier record, and beforeLoad reads this record back later.
        PricingManager.getInstance().setRecord(pricingRecord);
    }

    @Override
    public boolean isSkippable() {
        // This screen always reports itself as not skippable.
        return false;
    }
}
