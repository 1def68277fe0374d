/*
 * Builds one form for three modes chosen by title and vehicle. A null vehicle or the title "add"
 * counts as adding: the model spinner is filled from the server's catalogue. Otherwise the spinner
 * is hidden and the fields start from vehicle. save checks the inputs, writes them into a new or
 * the existing vehicle object and sends an add or edit request. A reply that MessageHelper accepts
 * is passed, with callback, to VehicleDatabaseHandler. title, callback and vehicle are public
 * fields the caller sets before the view is created.
 */
package app.main.core.ui.car;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.VehicleDatabaseHandler;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.mvvm.dagger.AppModule;
import com.velvelio.carfriend.mvvm.network.RepoRepositoryNetwork;
import com.velvelio.carfriend.mvvm.network.apiModel.CompaniesCarResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.VehicleResponseObject;
import com.velvelio.carfriend.mvvm.viewModel.callback.VehicleCallback;
import com.velvelio.carfriend.persian.R;

import app.util.AppUtils;
import app.util.message.MessageHelper;

/**
 * The vehicle editor. "add": a model of the server's catalogue, a name, the kilometres and the
 * weekly kilometre reminder, added to the user's vehicles on the server; "edit": the same for a
 * vehicle of the user, changed on the server; "show": the vehicle, read only. What the server
 * keeps is stored in the database and handed to callback.
 */
public class FilterFragment extends Fragment {

    public String title;
    public VehicleCallback callback;
    public VehicleModel_Save vehicle;

    private Spinner modelSpinner;
    private EditText nameInput;
    private EditText kilometerInput;
    private CheckBox weeklyRemindCheck;
    private View saveButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.add_car_frag, container, false);
        modelSpinner = root.findViewById(R.id.vehicleModelSpinner);
        nameInput = root.findViewById(R.id.vehicleNameInput);
        kilometerInput = root.findViewById(R.id.vehicleKilometerInput);
        weeklyRemindCheck = root.findViewById(R.id.weeklyRemindCheck);
        saveButton = root.findViewById(R.id.saveVehicleBtn);
        // A null vehicle counts as adding even under the title "edit", so the title expression
        // below and save never read a null vehicle.
        boolean adding = vehicle == null || "add".equals(title);
        ((TextView) root.findViewById(R.id.screenTitle)).setText(adding ? getString(R.string.newVehicleText)
                : vehicle.getVehicleTitle() != null ? vehicle.getVehicleTitle() : vehicle.getName());
        if (vehicle != null) {
            nameInput.setText(vehicle.getName());
            kilometerInput.setText(vehicle.getKilometer());
            weeklyRemindCheck.setChecked(vehicle.getWeeklyRemind());
        }
        if (adding) {
            repository().getAllVehicleList().observe(getViewLifecycleOwner(), reply -> {
                // Only a success reply with data fills the spinner; any other leaves it empty, so
                // getSelectedItem stays null and save refuses to add.
                if (reply != null && "success".equals(reply.status) && reply.data != null) {
                    modelSpinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, reply.data));
                }
            });
        } else {
            modelSpinner.setVisibility(View.GONE);
        }
        // "show" still runs the setup above and then only disables input and hides save, so no
        // request can be started from this mode.
        if ("show".equals(title)) {
            nameInput.setEnabled(false);
            kilometerInput.setEnabled(false);
            weeklyRemindCheck.setEnabled(false);
            saveButton.setVisibility(View.GONE);
        }
        saveButton.setOnClickListener(v -> save(adding));
        return root;
    }

    private void save(boolean adding) {
        String name = nameInput.getText().toString().trim();
        String kilometer = AppUtils.toEnglishDigits(kilometerInput.getText()).trim();
        CompaniesCarResponseObject.CarModel model = (CompaniesCarResponseObject.CarModel) modelSpinner.getSelectedItem();
        // All three failures share one message. A model is required only when adding, because the
        // edit request sends the vehicle's id and no model id.
        if (name.isEmpty() || !kilometer.matches("[0-9]+") || (adding && model == null)) {
            MessageHelper.showMessage(getString(R.string.completeVehicleMessage));
            return;
        }
        // A digits-only string can still overflow a long, for example twenty nines; parseLong then
        // throws and the same message is shown. Parsing also drops leading zeros: "00120" is
        // stored as "120".
        long km;
        try {
            km = Long.parseLong(kilometer);
        } catch (NumberFormatException e) {
            MessageHelper.showMessage(getString(R.string.completeVehicleMessage));
            return;
        }
        // Editing writes into the vehicle the caller passed in, so that object carries the new
        // values even before the server answers, or if it refuses them.
        VehicleModel_Save edited = adding ? new VehicleModel_Save() : vehicle;
        edited.setName(name);
        edited.setKilometer(String.valueOf(km));
        edited.setWeeklyRemind(weeklyRemindCheck.isChecked());
        // Stays disabled until a reply is delivered, so a second tap cannot send a duplicate
        // request; the observer re-enables it whatever the reply says.
        saveButton.setEnabled(false);
        LiveData<VehicleResponseObject> reply = adding ? repository().addVehicle(model.id, edited)
                : repository().editVehicle(edited.getId(), edited);
        reply.observe(getViewLifecycleOwner(), response -> {
            saveButton.setEnabled(true);
            MainActivity activity = (MainActivity) requireActivity();
            if (MessageHelper.checkResponse(response.status, response.msg, response.showMsg, response.showMsgType,
                    activity, activity.errorCallback)) {
                // Only the first vehicle in the reply is passed on, handed to the database handler
                // together with callback.
                new VehicleDatabaseHandler.addVehicle(response.data.get(0), callback).execute();
            }
        });
    }

    /**
     * Builds a new repository over a new API on every call; nothing is shared between the
     * catalogue request and save.
     */
    private RepoRepositoryNetwork repository() {
        return new RepoRepositoryNetwork(new AppModule(requireActivity().getApplication()).providesApi());
    }
}
