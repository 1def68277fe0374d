/*
 * Refills the settings screen's car list whenever a company is picked. Position 0 takes a copy of
 * the full car name list, and any other position asks the repository for the car names of the
 * company at that position.
 */
package com.velvelio.carfriend.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.velvelio.carfriend.data.CarRepository;

import java.util.ArrayList;

/**
 * The settings' company list: the car list shows that company's cars, or every car for the
 * first entry (all companies).
 */
class CompanySelectedListener implements AdapterView.OnItemSelectedListener {

    private final SettingsFragment fragment;

    CompanySelectedListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The clone keeps carNames a separate list, so later changes to it leave allCarNames
        // whole.
        fragment.carNames = position == 0 ? (ArrayList<String>) fragment.allCarNames.clone()
                : CarRepository.getInstance().getCompanyCarNames(fragment.companyNames.get(position));
        ArrayAdapter<String> cars = (ArrayAdapter<String>) fragment.carSpinner.getAdapter();
        // Clearing and refilling the existing adapter swaps the shown cars without setting a new
        // adapter.
        cars.clear();
        cars.addAll(fragment.carNames);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
