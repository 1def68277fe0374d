/*
 * Edits the settings of one driver profile: the chosen car, plate parts, VIN, barcode, driving
 * licence, odometer reminders and default service values. onCreateView binds the views, then
 * loadSettings copies the profile from CarManager and the car lists from CarRepository into
 * spinners and fields. saveSettings copies them back and persists through CarManager.saveProfile.
 * bindViews must run before loadSettings, because loadSettings fills the adapters and reorders
 * companyNames that bindViews sets up. The fields profileId, profileSettings, car and the car-name
 * lists are shared by both directions.
 */
package com.velvelio.carfriend.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.data.CarManager;
import com.velvelio.carfriend.data.CarRepository;
import com.velvelio.carfriend.listener.OnOdometerListener;
import com.velvelio.carfriend.model.Car;
import com.velvelio.carfriend.model.Car2;
import com.velvelio.carfriend.persian.R;
import com.velvelio.carfriend.popup.HelpPopup;
import com.velvelio.carfriend.util.AppPreferences;
import com.velvelio.carfriend.util.Analytics;
import com.velvelio.carfriend.util.date.BillState;
import com.velvelio.carfriend.util.date.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SettingsFragment extends BaseCarFragment implements OnOdometerListener {
    Spinner carSpinner, profileSpinner;
    ArrayAdapter<String> profileAdapter;
    private ArrayAdapter<String> carAdapter;
    private Spinner companySpinner, dailyMeanDistanceSpinner;
    private EditText plateNumber, plateCode;
    EditText plateRegion;
    private EditText barcodeField;
    EditText vinField, drivingLicenseField;
    private CheckBox weeklyAskOdometerCheckBox, reminderCheckBox;
    EditText profileNameField;
    /**
     * Names shown in the car spinner, replaced by loadSettings with either one company's cars or a
     * copy of allCarNames; getCarIndex searches this list, so it must stay in the same order as
     * carAdapter.
     */
    ArrayList<String> carNames;
    /**
     * Full car list from the repository; getSelectedCarIndex returns positions in this list and
     * saveSettings reads the chosen car from it.
     */
    private List<Car> cars;
    ArrayList<String> companyNames, allCarNames;
    private Resources r;
    Car car;
    Car2 profileSettings;
    int profileId;
    private Spinner alphabetSpinner;
    /**
     * Taken from the "focusWhat" argument; loadSettings uses it to pick which field gets focus
     * after the values are filled in.
     */
    private String focusTarget = null;

    /**
     * carNames is created here so that bindViews can build carAdapter on it before loadSettings
     * runs.
     */
    public SettingsFragment() {
        super(SettingsFragment.class.getSimpleName());
        carNames = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        // The cast assumes the host activity is MainActivity; the profile id read here decides
        // which profile loadSettings opens.
        profileId = ((MainActivity) getActivity()).currentProfileId;
        if (getArguments() != null) {
            focusTarget = getArguments().getString("focusWhat");
        }
        // r is set before bindViews, which reads the string arrays for the alphabet and
        // daily-distance spinners through it.
        r = getResources();
        ButterKnife.bind(this, rootView);
        bindViews();
        loadSettings();
        // Runs after loadSettings has set every initial selection.
        scheduleSetup();
        return rootView;
    }

    private void scheduleSetup() {
        // The Handler is created on the thread running onCreateView, so the posted runnable runs
        // on that thread one second later.
        Handler handler = new Handler();
        handler.postDelayed(new DelayedInitRunnable(this), 1000);
    }

    /**
     * Kept apart from bindViews, so the profile spinner has no listener while loadSettings sets
     * its first selection during onCreateView.
     */
    final void setupListeners() {
        profileSpinner.setOnItemSelectedListener(new ProfileSelectedListener(this));
    }

    @Override
    public void d(Bundle savedInstanceState) {
        setTitle(R.string.settings);
        super.d(savedInstanceState);
    }

    @OnClick(R.id.help)
    void showHelp() {
        // Inflated with no parent; the popup is then anchored to the help button itself.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.qa_help_settings, null);
        new HelpPopup(getContext(), v).show(findViewById(R.id.help));
    }

    /**
     * Looks up every view, gives each spinner its adapter and attaches the watchers and click
     * listeners, each of which holds this fragment.
     */
    private void bindViews() {
        carSpinner = (Spinner) findViewById(R.id.carSpinner);
        companySpinner = (Spinner) findViewById(R.id.companySpinner);
        alphabetSpinner = (Spinner) findViewById(R.id.lpAlphabet);
        dailyMeanDistanceSpinner = (Spinner) findViewById(R.id.dailyMeanDistanceSpinner);
        barcodeField = (EditText) findViewById(R.id.barcodeET);
        weeklyAskOdometerCheckBox = (CheckBox) findViewById(R.id.weeklyAskOdometerCB);
        reminderCheckBox = (CheckBox) findViewById(R.id.remindWithNotificationCB);

        ArrayAdapter<String> alphabet_adapter = new ArrayAdapter<>(getActivity(), R.layout.adapter_alphabet, r
                .getStringArray(R.array.alefba_array));
        alphabet_adapter.notifyDataSetChanged();
        alphabetSpinner.setAdapter(alphabet_adapter);

        ArrayAdapter<String> daily_adapter = new ArrayAdapter<>(getActivity(),
                R.layout.adapter_text_view_gravity_left, r
                .getStringArray(R.array.distEstimationsForShow_array));
        daily_adapter.notifyDataSetChanged();
        dailyMeanDistanceSpinner.setAdapter(daily_adapter);

        cars = CarRepository.getInstance().getCars();
        allCarNames = CarRepository.getInstance().getCarNames();

        companyNames = CarRepository.getInstance().getCompanyNames();
        ArrayAdapter<String> company_adapter = new ArrayAdapter<>(getActivity(),
                R.layout.adapter_text_view_gravity_left, companyNames);
        company_adapter.notifyDataSetChanged();
        companySpinner.setAdapter(company_adapter);

        // The adapter keeps the list object that carNames held at this point; loadSettings later
        // refills it with clear and addAll instead of swapping the list.
        carAdapter = new ArrayAdapter<>(getActivity(), R.layout.adapter_text_view_gravity_left, carNames);
        carAdapter.notifyDataSetChanged();
        carSpinner.setAdapter(carAdapter);

        // Init input values
        plateRegion = (EditText) findViewById(R.id.lp11);
        plateCode = (EditText) findViewById(R.id.lp55);
        plateNumber = (EditText) findViewById(R.id.lp555);
        vinField = (EditText) findViewById(R.id.vinET);
        drivingLicenseField = (EditText) findViewById(R.id.divingLicenseET);

        plateNumber.addTextChangedListener(new PlateNumberWatcher(this));

        plateRegion.addTextChangedListener(new PlateRegionWatcher(this));

        vinField.addTextChangedListener(new VinWatcher(this));

        barcodeField.addTextChangedListener(new BarcodeWatcher(this));

        companySpinner.setOnItemSelectedListener(new CompanySelectedListener(this));

        dailyMeanDistanceSpinner.setOnItemSelectedListener(new DailyDistanceSelectedListener(this));

        findViewById(R.id.odometerAskTimeLL).setOnClickListener(new OdometerAskTimeClickListener(this));

        findViewById(R.id.defServiceDateLL).setOnClickListener(new DefaultServiceDateClickListener(this));

        findViewById(R.id.defServiceOdometerLL).setOnClickListener(new DefaultServiceOdometerClickListener(this));

        profileSpinner = (Spinner) findViewById(R.id.profileSpinner);
        profileNameField = (EditText) findViewById(R.id.profileET);
        findViewById(R.id.add).setOnClickListener(new AddProfileClickListener(this));
        findViewById(R.id.delete).setOnClickListener(new DeleteProfileClickListener(this));

    }

    /**
     * Copies one profile into the views; onProfileChanged calls it again after a profile switch,
     * reusing the adapters.
     */
    final void loadSettings() {
        // Index 0 of companyNames must be the "all companies" entry, because getCompanyIndex falls
        // back to 0 and the car-list branch below treats 0 as no filter.
        moveAllCompaniesFirst();
        profileSettings = CarManager.getInstance().getProfile(profileId);
        car = CarRepository.getInstance().getCarById(profileSettings.getCarId());

        String profileName = profileSettings.getName();
        // An unnamed profile is named after its car, or for example "<profile> 3" when profile 3
        // has no car id, and the name is stored at once.
        if (profileName == null || profileName.equals("")) {
            // Change title if needed
            if (profileSettings.getCarId() > 0) {
                profileName = car.getName();
            } else {
                profileName = getString(R.string.profile) + " " + profileId;
            }
            CarManager.getInstance().setProfileName(profileId, profileName);
        }
        // Created only once and backed by MainActivity.profileNames, so later calls just refresh
        // and reselect it.
        if (profileAdapter == null) {
            profileAdapter = new ArrayAdapter<String>(getActivity(), R.layout.adapter_text_view_gravity_center_dark_bg, ((MainActivity) getActivity()).profileNames);
        }
        if (profileSpinner.getAdapter() != profileAdapter) {
            profileSpinner.setAdapter(profileAdapter);
        }
        profileAdapter.notifyDataSetChanged();
        profileSpinner.setSelection(((MainActivity) getActivity()).selectedProfilePosition);
        profileNameField.setText(profileName);


        // Add to car spinner.
        int companyIndex = getCompanyIndex(car.getCompany());
        companySpinner.setSelection(companyIndex);
        if (companyIndex != 0) {
            carNames = CarRepository.getInstance().getCompanyCarNames(companyNames.get(companyIndex));

        } else {
            // A shallow copy, so carNames is a separate list from allCarNames, which
            // getSelectedCarIndex searches.
            carNames = (ArrayList<String>) allCarNames.clone();
        }
        // Changes the list the adapter already holds, so the spinner shows the new names in the
        // same order as carNames.
        carAdapter.clear();
        carAdapter.addAll(carNames);
        carAdapter.notifyDataSetChanged();

        // A car missing from the list gives 0; the guard skips the selection when the spinner has
        // no entries at all.
        int carIndex = getCarIndex(car.getName());

        if (carSpinner.getCount() > carIndex)
            carSpinner.setSelection(carIndex);

        // Both stored values are positions in the string-array adapters built in bindViews.
        dailyMeanDistanceSpinner.setSelection(profileSettings.getDailyMeanDistanceIndex());

        if (profileSettings.getDrivingLicense() != null) {
            drivingLicenseField.setText(profileSettings.getDrivingLicense());
        } else {
            drivingLicenseField.setText("");
        }
        weeklyAskOdometerCheckBox.setChecked(profileSettings.isWeeklyAskOdometer());
        reminderCheckBox.setChecked(profileSettings.isRemindWithNotification());
        barcodeField.setText(profileSettings.getBarcode());
        vinField.setText(profileSettings.getVin());
        plateCode.setText(profileSettings.getPlateCode());
        plateNumber.setText(profileSettings.getPlateNumber());
        plateRegion.setText(profileSettings.getPlateRegion());
        alphabetSpinner.setSelection(profileSettings.getPlateAlphabetIndex());
        // Set focus on what needed
        if (focusTarget != null) {
            // Puts focus on the first plate part whose length is wrong; the result is not used
            // here.
            if (focusTarget.equalsIgnoreCase("invalidLicensePlate")) {
                validateLicensePlate();
            } else if (focusTarget.equalsIgnoreCase("vin")) {
                vinField.requestFocus();
            } else if (focusTarget.equalsIgnoreCase("barcode")) {
                barcodeField.requestFocus();
            } else if (focusTarget.equalsIgnoreCase("drivingLicense")) {
                drivingLicenseField.requestFocus();
            }
        }

        // The reminder time is stored as one int that the Car2 helpers split into weekday, hour
        // and minute.
        int odometerAskInfo = profileSettings.getOdometerAskTime();
        int day = Car2.dayOfWeek(odometerAskInfo);
        int hour = Car2.hour(odometerAskInfo);
        int minute = Car2.minute(odometerAskInfo);

        /* Day of week
        0: saturday
        1: sunday
        2: monday
        3: tuesday
        4: wednesday
        5: thursday
        6: friday*/
        String dayStr = getWeekdayName(day);
        ((TextView) findViewById(R.id.askOdometerTimeTV)).setText(getString(R.string.time_in_week_and_value, dayStr,
                String.format(Locale.US, "%02d", hour), String.format(Locale.US, "%02d", minute)));

        ((TextView) findViewById(R.id.defaultCompleteServiceOdometerTV)).setText(profileSettings.getDefaultServiceOdometer() == -1 ? getString(R.string.not_set) : profileSettings.getDefaultServiceOdometer() + " " + getString(R.string.distance_unit));

        // A value of 0 or less shows the "not set" text; otherwise the timestamp is turned into a
        // BillState and shown through its toString.
        long defaultServiceDate = profileSettings.getDefaultServiceDate();
        if (defaultServiceDate <= 0) {
            ((TextView) findViewById(R.id.defaultCompleteServiceDateTV)).setText(getString(R.string.not_set));
        } else {
            BillState d = DateUtils.fromTimestamp(defaultServiceDate);
            ((TextView) findViewById(R.id.defaultCompleteServiceDateTV)).setText(d.toString());
        }
    }

    /**
     * Maps 0 to 6 to weekday names in the order given in loadSettings; any other value gets the
     * same name as 3.
     */
    private String getWeekdayName(int day) {
        String dayStr;

        switch (day) {
            case 6:
                dayStr = getString(R.string.jome);
                break;
            case 5:
                dayStr = getString(R.string.panjshanbe);
                break;
            case 4:
                dayStr = getString(R.string.chaharshanbe);
                break;
            case 3:
                dayStr = getString(R.string.seshanbe);
                break;
            case 2:
                dayStr = getString(R.string.doshanbe);
                break;
            case 1:
                dayStr = getString(R.string.yekshanbe);
                break;
            case 0:
                dayStr = getString(R.string.shanbe);
                break;
            default:
                dayStr = getString(R.string.seshanbe);
                break;
        }
        return dayStr;
    }

    /**
     * Expects companyNames to be non-empty and to contain the "all companies" string; when it is
     * not first, it is removed and put back at index 0.
     */
    private void moveAllCompaniesFirst() {
        String allCompanies = getString(R.string.all_companies);
        if (!companyNames.get(0).equalsIgnoreCase(allCompanies)) {
            companyNames.remove(companyNames.indexOf(allCompanies));
            companyNames.add(0, allCompanies);
        }
    }

    /**
     * Unknown companies map to index 0, the "all companies" entry.
     */
    private int getCompanyIndex(String i) {
        int index = companyNames.indexOf(i);
        return index == -1 ? 0 : index;
    }

    /**
     * Unknown car names map to 0, the first entry of the current car list.
     */
    private int getCarIndex(String i) {
        int index = carNames.indexOf(i);
        return index == -1 ? 0 : index;
    }

    /**
     * Turns the spinner's selected name into a position in cars by looking it up in allCarNames;
     * no selection or an unknown name gives 0.
     */
    final int getSelectedCarIndex() {
        int index = 0;
        Object item = carSpinner.getSelectedItem();
        if (item != null) {
            String selectedCarName = item.toString();
            index = allCarNames.indexOf(selectedCarName);
            if (index == -1) {
                index = 0;
            }

            // Assure is within range
            if (index >= cars.size()) {
                int carsSize = cars.size();
                for (int i = 0; i < carsSize; i++) {
                    if (cars.get(i).getName().equalsIgnoreCase(selectedCarName)) {
                        return i;
                    }
                }
                return 0;
            }
        }
        return index;
    }

    /**
     * Checks the parts in the order code, number, region against lengths 2, 3 and 2; returns true
     * after focusing the first bad part and false when all three fit.
     */
    private boolean validateLicensePlate() {
        if (plateCode.getText().length() != 2) {
            plateCode.requestFocus();
        } else if (plateNumber.getText().length() != 3) {
            plateNumber.requestFocus();
        } else if (plateRegion.getText().length() != 2) {
            plateRegion.requestFocus();
        } else {
            return false;
        }
        return true;
    }

    /**
     * Writes the views back into profileSettings and persists them; the car is taken from cars at
     * the index given by getSelectedCarIndex.
     */
    private void saveSettings() {
        int index = getSelectedCarIndex();

        // Mark that the car has changed
        if (car.getId() != cars.get(index).getId()) {
            AppPreferences.getInstance().setCarUnchanged(false);
        }
        car = cars.get(index);

        // Save the values
        profileSettings.setCarIndex(index);
        profileSettings.setCarId(car.getId());
        profileSettings.setDrivingLicense(drivingLicenseField.getText().toString());
        profileSettings.setBarcode(barcodeField.getText().toString());
        profileSettings.setVin(vinField.getText().toString());
        profileSettings.setPlateCode(plateCode.getText().toString());
        profileSettings.setPlateAlphabetIndex(alphabetSpinner.getSelectedItemPosition());
        profileSettings.setPlateNumber(plateNumber.getText().toString());
        profileSettings.setPlateRegion(plateRegion.getText().toString());
        profileSettings.setWeeklyAskOdometer(weeklyAskOdometerCheckBox.isChecked());
        profileSettings.setRemindWithNotification(reminderCheckBox.isChecked());

        // Uses the same fallback naming as loadSettings, but based on the newly chosen car and the
        // current profileId.
        String profileName = profileNameField.getText().toString().trim();
        if (profileName.equals("")) {
            // Change title if needed
            if (profileSettings.getCarId() > 0) {
                profileName = car.getName();
            } else {
                profileName = getString(R.string.profile) + " " + profileId;
            }
        }
        profileSettings.setName(profileName);
        CarManager.getInstance().saveProfile(profileSettings);

        // The analytics event is sent only when the chosen car is not the first one in the list.
        if (index != 0)
            Analytics.sendEvent("Car", "Exit Car_name", car.getName(), car.getAnalyticsValue());
    }

    @Override
    public void w() {
        saveSettings();
        super.w();
    }

    @Override
    public void onProfileChanged(int newProfileId) {
        saveSettings();
        profileId = newProfileId;
        loadSettings();
    }
}
