/*
 * Asks for the current odometer reading of one vehicle inside GetOdometerActivity. loadReminder
 * reads the vehicle and its odometer entries, prefills an estimate for this week, and shows the
 * weekly ask time, which odometerAskTime can change and reschedule. confirm runs validateOdometer
 * against earlier entries and the vehicle's default, possibly through a replace dialog, and
 * saveOdometer keeps a single entry for the current week. Every way out, including disabling the
 * weekly reminder and back, leads to CheckInvoiceReminderFragment with the entered value.
 */
package com.velvelio.carfriend.fragment;

import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.GetOdometerActivity;
import com.velvelio.carfriend.data.CarRepository;
import com.velvelio.carfriend.repository.OdometerRepository;
import com.velvelio.carfriend.dialog.TimeListener;
import com.velvelio.carfriend.dialog.ConfirmDialog;
import com.velvelio.carfriend.dialog.AlertListener;
import com.velvelio.carfriend.dialog.TimeDialog;
import com.velvelio.carfriend.listener.FragmentBackGuard;
import com.velvelio.carfriend.model.OdometerEntry;
import com.velvelio.carfriend.model.Vehicle;
import com.velvelio.carfriend.util.AdditionalsWatcher;
import com.velvelio.carfriend.util.AppUtils;
import com.velvelio.carfriend.util.CurrencyFormatter;
import com.velvelio.carfriend.util.Analytics;
import com.velvelio.carfriend.util.date.DateUtils;
import com.velvelio.carfriend.receiver.WeeklyReminderSetter;
import com.velvelio.ui.IncrementView;
import com.velvelio.ui.toast.Toaster;

import java.util.ArrayList;
import java.util.Locale;

public class GetOdometerFragment extends AbstractForeignFragment implements FragmentBackGuard {
    @BindView(R.id.odometerET)
    EditText kmET;
    @BindView(R.id.odometerInc)
    IncrementView odometerInc;
    /**
     * Vehicle profile id taken from GetOdometerActivity; it is used to load the vehicle and to
     * disable its reminder.
     */
    private int settingIndex;
    /**
     * Vehicle loaded for settingIndex. Its id keys the odometer entries, and it holds the weekly
     * ask time.
     */
    private Vehicle reminder;
    /**
     * This vehicle's entries. They are removed from the list together with each repository delete
     * so the two stay in step.
     */
    private ArrayList<OdometerEntry> odometerRecords;
    /**
     * Stays -1 until a value is saved. That is what the next screen receives when the user leaves
     * by back or by disabling the reminder.
     */
    private int enteredOdometer = -1;

    public GetOdometerFragment() {
        super("GetOdometerFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_enter_odometer, container, false);
        ButterKnife.bind(this, view);
        settingIndex = ((GetOdometerActivity) getActivity()).profileId;
        // Runs before loadReminder, so the watcher and IncrementView are already attached when the
        // estimate is written into kmET.
        getRevealCenterX();
        loadReminder();
        checkShowAnimation();
        return view;
    }

    @Override
    public void e(@Nullable Bundle savedInstanceState) {
        ((TextView) getActivity().findViewById(R.id.toolbar_title)).setText(R.string.enter_odometer);
        super.e(savedInstanceState);
    }

    @OnClick(R.id.disableWeeklyAskOdometer)
    void disableWeeklyAskOdometer() {
        Analytics.logEvent("Reminding", "Disable Weekly Enter odometer");
        // Turns the weekly reminder off for this profile, then leaves the screen without saving a
        // reading.
        CarRepository.getInstance().setReminderEnabled(settingIndex, false);
        Toaster.show(getString(R.string.in_settings_can_go_to_last_state));
        animateContentSlide();
    }

    private void getRevealCenterX() {
        ((GetOdometerActivity) getActivity()).actionBar.setHomeButtonEnabled(true);
        odometerInc.setComponent(kmET);
        kmET.addTextChangedListener(new AdditionalsWatcher(kmET));
    }

    @OnClick(R.id.confirmIV)
    void confirm() {
        String odometer = kmET.getText().toString();
        // A false result means a toast or a replace dialog has been shown. Confirming that dialog
        // can still save later.
        if (validateOdometer(odometer))
            saveOdometer(odometer);

    }

    @OnClick(R.id.odometerAskTimeLL)
    void odometerAskTime() {
        new TimeDialog(getActivity(), reminder.getAskTime(), new TimeListener() {
            @Override
            public void onTimeSet(int day, int hour, int minute) {
                ((TextView) findView(R.id.askOdometerTimeTV)).setText(getString(R.string.time_in_week_and_value, weekdayName(day), String.format(Locale.US, "%02d", hour), String.format(Locale.US, "%02d", minute)));
                // The new time is encoded, stored for the vehicle, and used to reschedule the
                // weekly alarm.
                reminder.setAskTime(Vehicle.encodeAskTime(day, hour, minute));
                CarRepository.getInstance().updateAskTime(reminder.getId(), reminder.getAskTime());
                WeeklyReminderSetter.scheduleVehicleAlarm(getActivity(), reminder);
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    private void saveOdometer(String odometer) {
        Analytics.logEvent("Reminding", "Entered Weekly odometer", "Is Active Subs", 1L);
        // The text is parsed by CurrencyFormatter and truncated to int.
        enteredOdometer = (int) CurrencyFormatter.parseNumber(odometer);
        long weekStart = DateUtils.weekStartMillis(System.currentTimeMillis());
        // Entries dated in the current week are removed from both the list and the repository. The
        // i-- keeps the index on the element that moved into the removed slot.
        for (int i = 0; i < odometerRecords.size(); i++) {
            OdometerEntry r = odometerRecords.get(i);
            if (r.getTime() >= weekStart) {
                r = odometerRecords.remove(i--);
                OdometerRepository.getInstance().deleteEntry(r.getId());
            }
        }
        // With five or more entries left, the first entry is overwritten with this week's value,
        // so no row is added. Example: six older entries lead to updateEntry on index 0, while
        // three lead to insertEntry.
        if (odometerRecords.size() >= 5)
            OdometerRepository.getInstance().updateEntry(odometerRecords.get(0).getId(), weekStart, enteredOdometer);
        else {
            OdometerEntry newEntry = new OdometerEntry(-1, weekStart, enteredOdometer);
            OdometerRepository.getInstance().insertEntry(reminder.getId(), newEntry);
        }
        animateContentSlide();
    }

    protected boolean validateOdometer(final String odometer) {
        if (odometer.length() == 0) {
            Toaster.show(getString(R.string.enter_odometer));
            return false;
        } else {
            final int odo = (int) CurrencyFormatter.parseNumber(odometer);
            for (OdometerEntry r : odometerRecords) {
                // A lower value, or an equal one from another week, asks whether to replace the entries
                if (odo >= r.getOdometer() && (odo != r.getOdometer() || DateUtils.currentWeekDay() == r.getTime())) continue;
                else {
                    // Confirming deletes every entry whose odometer is at least the new value,
                    // then saves directly, which skips the default-odometer check below. Example:
                    // with entries 12000 and 15000, entering 14000 opens the dialog, and
                    // confirming deletes the 15000 entry.
                    new ConfirmDialog(getActivity(), getString(R.string.entered_odometer_is_less_or_equal_replace_msg), new AlertListener() {
                        @Override
                        public void onConfirm(String subsKey) {
                            for (int j = 0; j < odometerRecords.size(); j++) {
                                OdometerEntry r2 = odometerRecords.get(j);
                                if (odo <= r2.getOdometer()) {
                                    OdometerRepository.getInstance().deleteEntry(r2.getId());
                                    odometerRecords.remove(j--);
                                }
                            }
                            saveOdometer(odometer);
                        }

                        @Override
                        public void onCancel() {
                            kmET.requestFocus();
                        }
                    }).show();
                    // Returning false stops confirm from saving here; any save is left to the
                    // dialog.
                    return false;
                }
            }
            // Values below the vehicle's default odometer are refused with a toast that shows the
            // default.
            if (reminder.getDefaultOdometer() > odo) {
                Toaster.show(getString(R.string.entered_odometer_is_less_than_default_and_value, String.valueOf(reminder.getDefaultOdometer())));
                return false;
            }
        }
        return true;
    }

    private void loadReminder() {
        reminder = CarRepository.getInstance().getVehicle(settingIndex);
        odometerRecords = OdometerRepository.getInstance().getEntries(reminder.getId());
        if (odometerRecords.size() > 0) {
            // The field is prefilled with an estimate for the start of the current week, with the
            // cursor at its end.
            int estimatedOdo = OdometerRepository.getInstance().estimateOdometer(reminder.getId(), odometerRecords, DateUtils.weekStartMillis(System.currentTimeMillis()));
            kmET.setText(String.valueOf(estimatedOdo));
            kmET.setSelection(kmET.getText().length());
            if (estimatedOdo > 0)
                new Handler().postDelayed(() -> {
                    try {
                        int[] location = new int[2];
                        kmET.getLocationOnScreen(location);
                        Toaster.showAt(getString(R.string.estimated_odometer), location);
                    } catch (Exception ignored) {
                    }
                }, 2000);
        }
        int askTime = reminder.getAskTime();
        // askTime packs the day, hour and minute, and Vehicle decodes each part. Hour and minute
        // are padded to two digits, so 9 and 5 show as 09 and 05.
        int day = Vehicle.decodeDay(askTime);
        int hour = Vehicle.decodeHour(askTime);
        int minute = Vehicle.decodeMinute(askTime);
        ((TextView) findView(R.id.askOdometerTimeTV)).setText(getString(R.string.time_in_week_and_value, weekdayName(day), String.format(Locale.US, "%02d", hour), String.format(Locale.US, "%02d", minute)));

        ((TextView) findView(R.id.profileNameTV)).setText(reminder.getName());
    }

    private String weekdayName(int day) {
        // Maps 0 to 6 onto the seven day-name strings in order. Any other value gets the string
        // used for 3.
        switch (day) {
            case 0:
                return getString(R.string.shanbe);
            case 1:
                return getString(R.string.yekshanbe);
            case 2:
                return getString(R.string.doshanbe);
            case 3:
                return getString(R.string.seshanbe);
            case 4:
                return getString(R.string.chaharshanbe);
            case 5:
                return getString(R.string.panjshanbe);
            case 6:
                return getString(R.string.jome);
            default:
                return getString(R.string.seshanbe);
        }
    }

    public void animateContentSlide() {
        // Passes enteredOdometer under "Odometer" to CheckInvoiceReminderFragment through g and
        // shows it in GetOdometerActivity. Disabling, saving and back all end here.
        AppUtils.hideKeyboard(getActivity());
        CheckInvoiceReminderFragment fragment = new CheckInvoiceReminderFragment();
        Bundle extras = new Bundle();
        extras.putInt("Odometer", enteredOdometer);
        fragment.g(extras);
        ((GetOdometerActivity) getActivity()).showFragment(fragment, true);
    }

    @Override
    public boolean onBackPressed() {
        // Back skips entry and moves on with enteredOdometer as it stands; the event is always
        // consumed.
        animateContentSlide();
        return true;
    }
}
