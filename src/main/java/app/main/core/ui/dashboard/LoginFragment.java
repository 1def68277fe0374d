/*
 * Shows the selected vehicle's VIN and digital code in two fields and, on save, sends the cleaned
 * values to the server as an edit of that vehicle. The vehicle is looked up in the activity's
 * vehicle list by the uuid held in the preferences. If there is no match, the form is hidden.
 * Local copies (the vehicle object, the preferences and the vehicle table) change only after the
 * server reply passes the response check, so a rejected save leaves the earlier values everywhere.
 */
package app.main.core.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.VehicleDatabaseHandler;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.mvvm.dagger.AppModule;
import com.velvelio.carfriend.mvvm.network.RepoRepositoryNetwork;
import com.velvelio.carfriend.persian.R;

import app.data.prefs.AppPrefs;
import app.util.AppUtils;
import app.util.message.MessageHelper;

/**
 * The documents wallet of the chosen vehicle: the numbers of its papers (VIN and the digital code of
 * the vehicle card), kept on the server, in the database and as the chosen vehicle's values that
 * the inquiries read.
 */
public class LoginFragment extends Fragment {

    /** Opened for the vehicle's documents (the main screen made sure there is a vehicle). */
    public boolean goMsg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.certificate_bag_frag, container, false);
        MainActivity activity = (MainActivity) requireActivity();
        // The loop keeps the last vehicle whose uuid equals the selected one. A null list or no
        // match leaves it null.
        VehicleModel_Save vehicle = null;
        for (int i = 0; activity.vehicles != null && i < activity.vehicles.size(); i++)
            if (activity.vehicles.get(i).getUuid().equals(AppPrefs.getSelectedVehicleUuid())) vehicle = activity.vehicles.get(i);
        TextView title = root.findViewById(R.id.documentsVehicleText);
        // No selected vehicle: a message replaces the form, and no save listener is attached.
        if (vehicle == null) {
            title.setText(R.string.noVehicleDocumentsText);
            root.findViewById(R.id.documentsForm).setVisibility(View.GONE);
            return root;
        }
        // Effectively final copy, so the click and reply lambdas can capture it.
        final VehicleModel_Save chosen = vehicle;
        title.setText(chosen.getName());
        EditText vinInput = root.findViewById(R.id.vinInput);
        EditText codeInput = root.findViewById(R.id.digitalCodeInput);
        vinInput.setText(chosen.getVin());
        codeInput.setText(chosen.getDigital_code());
        root.findViewById(R.id.saveDocumentsBtn).setOnClickListener(v -> {
            VehicleModel_Save body = new VehicleModel_Save();
            // The VIN is trimmed and upper-cased after AppUtils.toEnglishDigits. The code below is
            // only trimmed, not upper-cased.
            body.setVin(AppUtils.toEnglishDigits(vinInput.getText()).trim().toUpperCase());
            body.setDigital_code(AppUtils.toEnglishDigits(codeInput.getText()).trim());
            // The body carries only the two document fields and is sent against the vehicle's
            // server id. The reply is observed on the view lifecycle, so it is not delivered once
            // the view is gone.
            new RepoRepositoryNetwork(new AppModule(activity.getApplication()).providesApi()).editVehicle(chosen.getId(), body)
                    .observe(getViewLifecycleOwner(), reply -> {
                        if (!MessageHelper.checkResponse(reply.status, reply.msg, reply.showMsg, reply.showMsgType, activity, activity.errorCallback))
                            return;
                        // chosen is the same instance held in activity.vehicles, so other screens
                        // reading that list see the new values.
                        chosen.setVin(body.getVin());
                        chosen.setDigital_code(body.getDigital_code());
                        // The preference copies are updated too, because this vehicle is by
                        // construction the selected one.
                        AppPrefs.setVin(body.getVin());
                        AppPrefs.setDigitalCode(body.getDigital_code());
                        new VehicleDatabaseHandler.addVehicle(chosen, null).execute();
                        MessageHelper.showMessage(getString(R.string.documentsSavedMessage));
                    });
        });
        return root;
    }
}
