/*
 * Loads the full model list once from ContentViewModel's repository into vehicles and shows it in
 * recycler. Searching filters vehicles by name, ignoring case, into searchRecycler and swaps the
 * two lists' visibility. Empty search text brings the full list back. Tapping a row builds
 * label/value rows (price first, then each property) and shows them in a TechnicalInfoDialog. Both
 * lists use adapters from priceRows.
 */
package app.main.core.ui.vehicle;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.mvvm.network.apiModel.CompaniesCarResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.TagValueObject;
import com.velvelio.carfriend.mvvm.viewModel.ContentViewModel;
import com.velvelio.carfriend.persian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.adapter.store.StoreRowAdapter;
import app.databinding2.SearchBinding;
import app.ui.vehicle.TechnicalInfoDialog;
import app.util.AppUtils;
import app.util.message.MessageHelper;

/**
 * The vehicle price list, for buying a car: every model of the server's catalogue with its price;
 * typing in the search field lists the models whose name holds the text. A model shows its
 * technical properties and price; the guide button opens the guide.
 */
public class BuyCarFragment extends Fragment {

    public SearchBinding binding;
    /**
     * Starts empty, so a search before the reply finds nothing instead of failing.
     */
    public List<CompaniesCarResponseObject.CarModel> vehicles = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.vehicle_price_frag, container, false);
        binding.backBtn.setOnClickListener(v -> requireActivity().onBackPressed());
        binding.guideBtn.setOnClickListener(v -> ((MainActivity) requireActivity()).openHelpPage(getString(R.string.guideUUID)));
        // Clearing the text fires afterTextChanged, so search("") restores the full list.
        binding.closeSearch.setOnClickListener(v -> binding.searchET.setText(""));
        binding.searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so input of only spaces counts as no search.
                search(s.toString().trim());
            }
        });
        new ViewModelProvider(this).get(ContentViewModel.class).repository.getAllVehicleList()
                .observe(getViewLifecycleOwner(), response -> {
                    binding.loader.setVisibility(View.GONE);
                    // Success only when status is exactly "success" and data is non-null.
                    // Otherwise the message is shown, with the loader already hidden.
                    if (response != null && "success".equals(response.status) && response.data != null) {
                        vehicles = response.data;
                        binding.recycler.setAdapter(priceRows(vehicles));
                    } else {
                        MessageHelper.showMessage(getString(R.string.problemExistMessage));
                    }
                });
        return binding.getRoot();
    }

    public void search(String text) {
        boolean searching = !text.isEmpty();
        binding.closeSearch.setVisibility(searching ? View.VISIBLE : View.GONE);
        binding.recycler.setVisibility(searching ? View.GONE : View.VISIBLE);
        binding.searchRecycler.setVisibility(searching ? View.VISIBLE : View.GONE);
        // With no search text, only the visibility changes; searchRecycler keeps its last adapter,
        // hidden.
        if (!searching) return;
        List<CompaniesCarResponseObject.CarModel> found = new ArrayList<>();
        for (CompaniesCarResponseObject.CarModel vehicle : vehicles) {
            // Both sides are lower-cased with Locale.ROOT. Example: "PAR" matches a model named
            // "Peugeot Pars". Models with a null name are skipped.
            if (vehicle.name != null && vehicle.name.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) {
                found.add(vehicle);
            }
        }
        // The empty adapter is still set afterwards, so results from the previous search do not
        // linger.
        if (found.isEmpty()) MessageHelper.showToast(getString(R.string.noVehiclePriceText));
        binding.searchRecycler.setAdapter(priceRows(found));
    }

    public void showVehicle(CompaniesCarResponseObject.CarModel vehicle) {
        List<TagValueObject> rows = new ArrayList<>();
        // Price always comes first, even when it is an empty string.
        rows.add(new TagValueObject(getString(R.string.priceText), price(vehicle)));
        if (vehicle.vehicle_properties != null) {
            for (VehicleModel_Save.VehicleProperty property : vehicle.vehicle_properties) {
                rows.add(new TagValueObject(property.getProperty().getName(), property.getValue()));
            }
        }
        TechnicalInfoDialog.newInstance(rows, vehicle.name).show(getChildFragmentManager(), "vehiclePrice");
    }

    public String price(CompaniesCarResponseObject.CarModel vehicle) {
        // A null price becomes an empty string; otherwise it goes through formatMoney with its
        // second argument set to true.
        return vehicle.price == null ? "" : AppUtils.formatMoney(vehicle.price, true);
    }

    /** One row per model: its name and price; a tap shows the model. */
    public StoreRowAdapter<CompaniesCarResponseObject.CarModel> priceRows(List<CompaniesCarResponseObject.CarModel> items) {
        // Row text is "name: price". Example: name "X" with a null price gives "X: ".
        return new StoreRowAdapter<>(items, vehicle -> vehicle.name + ": " + price(vehicle), this::showVehicle);
    }
}
