package app.main.core.ui.fuel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.velvelio.carfriend.database.FactorDatabaseHandler;
import com.velvelio.carfriend.database.model.FactorModel_Save;
import com.velvelio.carfriend.persian.R;

import java.util.Collections;

import app.callback.FuelCallback;
import app.data.prefs.AppPrefs;
import app.util.AppUtils;
import app.util.message.MessageHelper;

/**
 * The fuel dialog: the litres of a fuel bought for the chosen vehicle, at the price per litre the
 * remote settings gave (petrol, gasoline, CNG gas), kept as a fuel expense of the vehicle.
 */
public class FuelDialog extends DialogFragment {

    /** The preference keys of the prices per litre, in the order of the fuel list. */
    public static final String[] PRICE_KEYS = {"fuelPetrolPrice", "fuelGasolinePrice", "fuelGasPrice"};

    public FuelCallback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fuel_dialog_frag, container, false);
        Spinner fuelSpinner = root.findViewById(R.id.fuelTypeSpinner);
        fuelSpinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.fuelTypes)));
        EditText litreInput = root.findViewById(R.id.fuelLitreInput);
        root.findViewById(R.id.saveFuelBtn).setOnClickListener(v -> {
            String litres = AppUtils.toEnglishDigits(litreInput.getText()).trim();
            if (!litres.matches("[0-9]+(\\.[0-9]+)?")) {
                MessageHelper.showMessage(getString(R.string.enterLitresMessage));
                return;
            }
            FactorModel_Save factor = new FactorModel_Save();
            factor.setTitle(getString(R.string.fuelFactorTitle));
            factor.setPrice(cost(Double.parseDouble(litres), AppPrefs.prefs.getLong(PRICE_KEYS[fuelSpinner.getSelectedItemPosition()], 0)));
            factor.setDate(System.currentTimeMillis());
            new FactorDatabaseHandler.saveFactors(Collections.singletonList(factor), AppPrefs.getSelectedVehicleUuid()).execute();
            MessageHelper.showMessage(getString(R.string.fuelSavedMessage, AppUtils.formatMoney(factor.getPrice())));
            callback.onReceive(true);
        });
        return root;
    }

    /** What the litres cost at the price per litre, rounded to whole money units. */
    public static long cost(double litres, long pricePerLitre) {
        return Math.round(litres * pricePerLitre);
    }
}
