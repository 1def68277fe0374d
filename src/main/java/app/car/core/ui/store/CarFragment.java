/*
 * Dialog for entering a new odometer reading. save() converts the digits, rejects non-numeric
 * input and anything below the current reading, then sends only the kilometre field to the server.
 * When the reply arrives, the reading is stored locally with its updated flag taken from the
 * reply. The vehicle is then saved, its reminders are loaded and checked against the new value,
 * and the saved vehicle goes to callback. vehicle and callback must be set before the dialog is
 * shown.
 */
package app.car.core.ui.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.KilometerDatabaseHandler;
import com.velvelio.carfriend.database.ReminderDatabaseHandler;
import com.velvelio.carfriend.database.VehicleDatabaseHandler;
import com.velvelio.carfriend.database.model.KilometerModel_Save;
import com.velvelio.carfriend.database.model.ReminderModel_Save;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.mvvm.dagger.AppModule;
import com.velvelio.carfriend.mvvm.network.RepoRepositoryNetwork;
import com.velvelio.carfriend.persian.R;

import java.util.List;

import app.callback.KilometerCallback;
import app.util.AppUtils;
import app.util.message.MessageHelper;

/**
 * The kilometre dialog: a new reading of the vehicle, never below the one it has. The reading goes
 * to the server (editVehicle) and into the database, marked updated once the server has it (else
 * the next vehicle load sends it); kilometre reminders that have come due are shown; the vehicle
 * with its new kilometres goes to callback.
 */
public class CarFragment extends DialogFragment {

    /**
     * Set by whoever opens the dialog; it is used only after the vehicle has been saved.
     */
    public KilometerCallback callback;
    /**
     * Read in onCreateView, so it must be assigned before the view is created. Its kilometre is
     * changed in place on save.
     */
    public VehicleModel_Save vehicle;

    private EditText kilometerInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.kilometer_dialog_frag, container, false);
        kilometerInput = root.findViewById(R.id.kilometerInput);
        ((TextView) root.findViewById(R.id.currentKilometerText)).setText(getString(R.string.currentKilometerText,
                vehicle.getName(), kilometerOf(vehicle)));
        root.findViewById(R.id.saveKilometerBtn).setOnClickListener(v -> save());
        return root;
    }

    /** The vehicle's kilometres; 0 when it has none yet. */
    public static long kilometerOf(VehicleModel_Save vehicle) {
        String km = vehicle.getKilometer();
        // Long.parseLong throws on non-digit text, so the stored value must be a plain decimal
        // number.
        return km == null || km.isEmpty() ? 0 : Long.parseLong(km);
    }

    private void save() {
        // Converting the digits to English first lets input typed in another numeral set match the
        // ASCII pattern below.
        String text = AppUtils.toEnglishDigits(kilometerInput.getText()).trim();
        // A limit of 18 digits keeps the value within long range. Example: with a current reading
        // of 52000, "51999" is rejected with the message and "52000" is accepted, since an equal
        // value is allowed.
        if (!text.matches("[0-9]{1,18}") || Long.parseLong(text) < kilometerOf(vehicle)) {
            MessageHelper.showMessage(getString(R.string.kilometerNotLessMessage, kilometerOf(vehicle)));
            return;
        }
        final long kilometer = Long.parseLong(text);
        final MainActivity activity = (MainActivity) requireActivity();
        vehicle.setKilometer(String.valueOf(kilometer));
        // A fresh model carrying only the kilometre is sent, so the edit changes no other field on
        // the server.
        VehicleModel_Save body = new VehicleModel_Save();
        body.setKilometer(vehicle.getKilometer());
        new RepoRepositoryNetwork(new AppModule(activity.getApplication()).providesApi()).editVehicle(vehicle.getId(), body)
                .observe(this, reply -> {
                    KilometerModel_Save reading = new KilometerModel_Save();
                    reading.setVehicleUUID(vehicle.getUuid());
                    reading.setVehicleID(vehicle.getId());
                    reading.setKilometer(kilometer);
                    // The reading is stored whatever the reply; only its updated flag reflects
                    // whether the server accepted it.
                    reading.setUpdated("success".equals(reply.status));
                    new KilometerDatabaseHandler.addKilometer(reading).execute();
                    // The vehicle is saved after the reading is stored, and its reminders are
                    // checked only once that save completes.
                    new VehicleDatabaseHandler.addVehicle(vehicle, saved -> {
                        new ReminderDatabaseHandler.getVehicleReminders(vehicle.getUuid(), reminders -> remindDue(activity, reminders, kilometer)).execute();
                        // The callback receives the vehicle returned by the database save, not the
                        // in-memory object.
                        callback.onReceive(saved);
                    }).execute();
                });
    }

    /** Shows each active kilometre reminder whose distance has been driven since it was set. */
    private void remindDue(MainActivity activity, List<ReminderModel_Save> reminders, long kilometer) {
        for (int i = 0; i < reminders.size(); i++) {
            ReminderModel_Save reminder = reminders.get(i);
            // Example: a reminder set at 40000 with a 10000 distance fires when the new reading is
            // 50000 or more. Inactive reminders, and ones missing either value, are skipped.
            if (reminder.getIs_active() && reminder.getRemindKilometer() != null && reminder.getRemindStartKilometer() != null
                    && kilometer - reminder.getRemindStartKilometer() >= reminder.getRemindKilometer()) {
                // The whole list and the index are passed, so the activity can locate the due
                // reminder.
                MainActivity.sendReminderAlarm(activity, reminders, i, vehicle, kilometer);
            }
        }
    }
}
