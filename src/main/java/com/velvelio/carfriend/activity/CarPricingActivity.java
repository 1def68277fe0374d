/*
 * Prices a vehicle by VIN. onCreate fills the name and any saved VIN from the "vehicle" extra. The
 * price button checks the entered VIN and passes it to CarPricingViewModel, and the view model's
 * price LiveData drives showPrice.
 */
package com.velvelio.carfriend.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.df.DefaultActivity;
import com.velvelio.carfriend.mvvm.network.apiModel.VehiclePriceResponseObject;
import com.velvelio.carfriend.mvvm.viewModel.CarPricingViewModel;
import com.velvelio.carfriend.persian.R;

import app.databinding2.ActivityCarPricingBinding;
import app.util.AppUtils;
import app.util.message.MessageHelper;

/**
 * Car pricing, opened from the main screen with the categories ("category") and the vehicle shown
 * ("vehicle"): the server prices the user's vehicle with the VIN given.
 */
public class CarPricingActivity extends DefaultActivity<ActivityCarPricingBinding, CarPricingViewModel> {

    public CarPricingViewModel viewModel;
    public VehicleModel_Save vehicle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_pricing;
    }

    @Override
    public CarPricingViewModel createViewModel() {
        viewModel = new ViewModelProvider(this).get(CarPricingViewModel.class);
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Absent when the screen is opened without a vehicle; the name and VIN fields then keep
        // what the layout gives them.
        vehicle = (VehicleModel_Save) getIntent().getSerializableExtra("vehicle");
        if (vehicle != null) {
            binding.vehicleNameText.setText(vehicle.getName());
            if (vehicle.getVin() != null) binding.vinInput.setText(vehicle.getVin());
        }
        binding.backBtn.setOnClickListener(v -> finish());
        binding.priceBtn.setOnClickListener(v -> {
            // Digits are normalised and spaces trimmed first, so input of only spaces counts as
            // empty and stops at the field error.
            String vin = AppUtils.toEnglishDigits(binding.vinInput.getText()).trim();
            if (vin.isEmpty()) {
                binding.vinInput.setError(getString(R.string.vinHint));
                return;
            }
            binding.priceText.setText("");
            binding.loadingView.setVisibility(View.VISIBLE);
            binding.loadingView.start();
            viewModel.setPricingVehicle(vin);
        });
        // Observed with the activity as owner. The view model outlives rotation, so its last
        // answer is delivered to showPrice again after the activity is recreated.
        viewModel.getPriceLiveData().observe(this, this::showPrice);
    }

    public void showPrice(VehiclePriceResponseObject response) {
        // Stopped first, so every answer, priced or not, ends the loading state.
        binding.loadingView.stop();
        binding.loadingView.setVisibility(View.GONE);
        if (response == null || response.data == null || response.data.isEmpty()) {
            MessageHelper.showMessage(getString(R.string.pricingNotFoundText));
        } else if (MessageHelper.handleResponse(response.status, response.msg, response.showMsg, response.showMsgType, this, null)) {
            // Only the first entry is shown, so when two prices come back the second is ignored.
            // When handleResponse returns false, the price text stays cleared.
            VehiclePriceResponseObject.Price price = response.data.get(0);
            binding.priceText.setText(getString(R.string.price_value, price.name, AppUtils.formatMoney(price.price)));
        }
    }
}
