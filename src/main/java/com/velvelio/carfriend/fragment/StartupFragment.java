/*
 * Fills a car chooser from the repository's catalogue and, on save, writes the choice into the
 * active profile. The cars list is kept so the spinner position maps back to the same Car. Save
 * then stores the profile, adds an odometer reading if one was typed, asks for the weekly reminder
 * and replaces this activity with the splash.
 */
package com.velvelio.carfriend.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.SplashActivity;
import com.velvelio.carfriend.data.CarManager;
import com.velvelio.carfriend.data.CarRepository;
import com.velvelio.carfriend.model.Car;
import com.velvelio.carfriend.model.Car2;
import com.velvelio.carfriend.model.OdometerEntry;
import com.velvelio.carfriend.receiver.WeeklyReminderSetter;
import com.velvelio.carfriend.repository.OdometerRepository;
import com.velvelio.carfriend.util.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The startup wizard's one step: the first car profile (its car from the catalogue, its name and
 * today's odometer). Saving it sets the weekly odometer question and opens the app on the home
 * screen (ClassId 20).
 */
public class StartupFragment extends AbstractForeignFragment {

    /**
     * This list has the same order as the spinner's names, so position i in one is position i in
     * the other.
     */
    private List<Car> cars;
    private Spinner carSpinner;
    private EditText nameField, odometerField;

    public StartupFragment() {
        super("StartupFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_startup, container, false);
        cars = CarRepository.getInstance().getCars();
        List<String> names = new ArrayList<>();
        for (Car car : cars) names.add(car.getName());
        carSpinner = (Spinner) findView(R.id.carSpinner);
        carSpinner.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.adapter_text_view_gravity_left, names));
        nameField = (EditText) findView(R.id.profileET);
        odometerField = (EditText) findView(R.id.odometerET);
        findView(R.id.save).setOnClickListener(v -> save());
        checkShowAnimation();
        return view;
    }

    private void save() {
        // The wizard edits the profile already marked active rather than creating one, and the
        // odometer reading below goes to the same id.
        int profileId = Preferences.getInstance().getActiveProfileId();
        Car car = cars.get(carSpinner.getSelectedItemPosition());
        Car2 profile = CarManager.getInstance().getProfile(profileId);
        profile.setCarId(car.getId());
        profile.setCarIndex(carSpinner.getSelectedItemPosition());
        String name = nameField.getText().toString().trim();
        // A blank or whitespace-only name, such as "  ", falls back to the chosen car's name.
        profile.setName(name.isEmpty() ? car.getName() : name);
        CarManager.getInstance().saveProfile(profile);
        String odometer = odometerField.getText().toString().trim();
        // "120000" is stored as a reading stamped with the current time, while "99999999999"
        // exceeds int range and is dropped by the catch.
        if (!odometer.isEmpty()) {
            try {
                OdometerRepository.getInstance().insertEntry(profileId,
                        new OdometerEntry(-1, System.currentTimeMillis(), Integer.parseInt(odometer)));
            } catch (NumberFormatException e) {
                // a value that does not fit is left out, as an empty field is
            }
        }
        // the profile's weekly odometer question
        WeeklyReminderSetter.requestScheduleAsk(getActivity());
        startActivity(new Intent(getActivity(), SplashActivity.class).putExtra("ClassId", 20));
        // Finishing removes the wizard's activity, so pressing back from the home screen does not
        // return to it.
        getActivity().finish();
    }
}
