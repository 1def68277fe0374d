package com.velvelio.carfriend.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.model.pricing.PricingRequestBuilder;
import com.velvelio.carfriend.model.pricing.entity.PricingModel;
import com.velvelio.carfriend.manager.PricingManager;
import com.velvelio.carfriend.dialog.ErrorDialog;
import com.velvelio.carfriend.listener.PricingCallbacks;
import com.velvelio.carfriend.data.PricingRecord;
import com.velvelio.carfriend.persian.R;
import com.velvelio.carfriend.util.AppUtils;
import com.velvelio.carfriend.util.PriceParser;
import com.velvelio.carfriend.util.PriceTextWatcher;
import com.velvelio.carfriend.network.ApiClient;
import com.velvelio.ui.util.ToastUtils;

/**
 * Screen for sending the user's own price estimate for the selected car. Sending is allowed only
 * when the entered price lies near an estimate that is computed from the rest of the form.
 */
public class PricingSendFragment extends AbstractPricingFragment implements PricingCallbacks {

    @Bind(R.id.priceET)
    EditText priceET;

    /**
     * Seconds since the epoch, set by updateTimestamp on every send. It stays 0 until the first
     * send.
     */
    long timestamp;

    public PricingSendFragment() {
        super("PricingSendFragment");
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pricing_send, container, false);
        ButterKnife.bind(this, rootView);

        carsList = o();
        carId = ((MainActivity) m()).selectedCarId;

        initListeners();
        refreshViews();
        setupViews();

        return rootView;
    }

    @Override
    public void d(Bundle savedInstanceState) {
        setToolbarTitle(R.string.send_price);
        super.d(savedInstanceState);
    }

    @Override
    void initListeners() {
        super.initListeners();
        priceET.addTextChangedListener(new PriceTextWatcher(priceET));
    }

    @Override
    void refreshViews() {
        super.refreshViews();
        // The odometer is filled only when the field is empty, so a value the user typed is kept
        // on refresh.
        if (odometerET.getText().length() == 0) {
            fillOdometer();
        }
        // pricingModel must already be set and be a PricingModel here.
        priceET.setText(PriceParser.format(((PricingModel) pricingModel).getPrice()));
    }

    /**
     * If there is no stored record, pricingModel is left as it was.
     */
    @Override
    void loadModel() {
        PricingRecord record = PricingManager.getInstance().getRecord();
        if (record != null)
            pricingModel = record.getModel();
    }

    @Override
    protected void createModel() {
        pricingModel = new PricingModel();
    }

    private long updateTimestamp() {
        if (pricingModel == null)
            createModel();
        // Whole seconds, for example 1,234,567 ms becomes 1,234. The same value goes on the model
        // and, through getTimestamp, into the request.
        timestamp = System.currentTimeMillis() / 1000;
        pricingModel.setTime(timestamp);
        return timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * readInputs runs first so the message reflects the current form. The timestamp is whatever
     * the last updateTimestamp set.
     */
    public String buildMessage() {
        readInputs();
        String message = PricingRequestBuilder.build((PricingModel) pricingModel, AppUtils.getDeviceId(l()), getTimestamp());
        return AppUtils.encode(m(), message);
    }

    @OnClick(R.id.send)
    void send() {
        if (validateInput()) {
            if (AppUtils.isNetworkAvailable(m())) {
                // This must run before buildMessage, or the request would carry the previous
                // send's time.
                updateTimestamp();
                ApiClient.sendPrice(buildMessage(), new PricingSendCallback(this));
            } else {
                ErrorDialog dialog = new ErrorDialog(m(), a(R.string.network_error), new NetworkErrorAction(this, m()));

                dialog.show();
            }
        }
    }

    private boolean validateInput() {
        int carItemIndex = getSelectedCarPosition();
        // Position 0 is treated as no car chosen.
        if (carItemIndex == 0) {
            ToastUtils.show(a(R.string.please_select_car));
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            return false;
        } else if (TextUtils.isEmpty(odometerET.getText())) {
            ToastUtils.show(a(R.string.please_enter_odometer));
            odometerET.setError(a(R.string.please_enter_odometer));
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            odometerET.requestFocus();
            return false;
        } else {
            long priceLong = PriceParser.parse(priceET.getText().toString());
            // A parsed price of 0 counts as no price entered.
            if (priceLong == 0) {
                ToastUtils.show(a(R.string.please_enter_your_estimated_price));
                return false;
            } else {
                // The estimate starts at base price × 10,000 (base 50 gives 500,000). It then
                // drops 1.8% per year of age and 2% per 10,000 on the odometer.
                long thousandValue = 10000L;

                // Price
                long pricePureHelper = thousandValue * carModels.get(carItemIndex).getBasePrice();

                // Usage Value Ratio
                long yearUsageValueRatio = (long) (pricePureHelper - (getCurrentYear() - new Integer((String) yearSp.getSelectedItem())) * 0.0180 * pricePureHelper);
                // The "0" prefix turns empty text into 0. Non-digits or values beyond int range
                // still throw NumberFormatException.
                long mileageUsageValueRatio = (long) (yearUsageValueRatio - yearUsageValueRatio * (new Integer("0" + odometerET.getText().toString()) * 0.0400) / 20000.0);

                // Insurance
                long insuranceRatio = (long) (mileageUsageValueRatio - mileageUsageValueRatio * (insuranceSp.getSelectedItemPosition() * 0.005));
                long insuranceRatioFee = (long) (insuranceRatio * (insuranceSp.getSelectedItemPosition() * 0.005) + insuranceRatio);

                // Body insurance
                long dismantlingInsurance = (long) (insuranceRatioFee - insuranceRatioFee * ((bodyInsuranceHaveRB[1].isChecked() ? 1 : 0) * 0.0100));
                // Needs at least 11 condition items. Items 0 to 9 cost 2.5% per ordinal step of
                // their status, and item 10 costs 5%. Reordering the status enum changes the
                // estimate.
                long originalMetal = (long) (dismantlingInsurance - dismantlingInsurance * ((0 + itemConditions.get(0).getStatus().ordinal()) * 0.0250));
                long fenders = (long) (originalMetal - originalMetal * ((0 + itemConditions.get(1).getStatus().ordinal()) * 0.0250));
                long fendersPinch = (long) (fenders - fenders * ((0 + itemConditions.get(2).getStatus().ordinal()) * 0.0250));
                long door = (long) (fendersPinch - fendersPinch * ((0 + itemConditions.get(3).getStatus().ordinal()) * 0.0250));
                long trunk = (long) (door - door * ((0 + itemConditions.get(4).getStatus().ordinal()) * 0.0250));
                long trunkPinch = (long) (trunk - trunk * ((0 + itemConditions.get(5).getStatus().ordinal()) * 0.0250));
                long roof = (long) (trunkPinch - trunkPinch * ((0 + itemConditions.get(6).getStatus().ordinal()) * 0.0250));
                long roofPinch = (long) (roof - roof * ((0 + itemConditions.get(7).getStatus().ordinal()) * 0.0250));
                long bumper = (long) (roofPinch - roofPinch * ((0 + itemConditions.get(8).getStatus().ordinal()) * 0.0250));
                long bumperPinch = (long) (bumper - bumper * ((0 + itemConditions.get(9).getStatus().ordinal()) * 0.0250));
                long windows = (long) (bumperPinch - bumperPinch * ((0 + itemConditions.get(10).getStatus().ordinal()) * 0.0500));

                // Engine Suspension Chassis Tires
                long engine = (long) (windows - windows * ((engineHealthyRB[1].isChecked() ? 1 : 0) * 0.0800));
                // For each two-button group, only the second button being checked applies the
                // penalty.
                long suspension = (long) (engine - engine * ((suspensionHealthyRB[1].isChecked() ? 1 : 0) * 0.0500));
                long coolerAndHeater = (long) (suspension - suspension * ((coolerAndHeaterHealthyRB[1].isChecked() ? 1 : 0) * 0.0400));
                long bruisedChassis = (long) (coolerAndHeater - coolerAndHeater * ((bruisedChassisHaveNotRB[1].isChecked() ? 1 : 0) * 0.0500));
                // When neither of the first two tire buttons is checked, the value is 2, which
                // means 4.8% off.
                int tireStatusValue = 2;
                if (tireStatusRB[0].isChecked())
                    tireStatusValue = 0;
                else if (tireStatusRB[1].isChecked())
                    tireStatusValue = 1;
                long tireStatus = (long) (bruisedChassis - bruisedChassis * (tireStatusValue * 0.0240));

                // Thief alarm
                long thiefAlarm = (long) (tireStatus - tireStatus * ((thiefAlarmHealthyRB[1].isChecked() ? 1 : 0) * 0.0200));
                // Only 40% of the extra equipment amount is added. For example, 100,000 adds
                // 40,000.
                long t2 = (long) (thiefAlarm + PriceParser.parse(otherAdditionalsET.getText().toString()) * 0.4);

                // The entered price must lie between estimate / 3.5 and estimate * 3
                boolean isRealtimePriceTooLow = ((t2 / 3.5) < priceLong);
                boolean isRealtimePriceTooHigh = (priceLong < (t2 * 3L));
                // Both bounds are strict. With t2 = 700,000, a price is accepted only above
                // 200,000 and below 2,100,000.
                if (!(isRealtimePriceTooLow && isRealtimePriceTooHigh)) {
                    ToastUtils.show(a(R.string.please_enter_your_real_estimated_price));
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void saveInput() {
        // An empty odometer is stored as -1.
        pricingModel.setOdometer(odometerET.getText().length() != 0 ? new Integer(odometerET.getText().toString()) : -1);
        ((PricingModel) pricingModel).setPrice(PriceParser.parse(priceET.getText().toString()));

        PricingRecord pricingRecord = new PricingRecord((PricingModel) pricingModel, null);

        // This replaces any earlier record, and loadModel reads this record back later.
        PricingManager.getInstance().setRecord(pricingRecord);
    }

    @Override
    public boolean isSkippable() {
        return false;
    }
}
