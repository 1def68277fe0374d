/*
 * Lets the user pick the vehicle for a request, either from their own saved vehicles or by
 * choosing a company and then a model from the full list. SelectVehicleFragmentViewModel loads
 * both lists and emits results whose status tells renderState which spinners to fill. Picking a
 * company asks the view model for that company's model names. Two radio buttons switch between the
 * own-vehicle and all-vehicle layouts, and getSelectedVehicle maps the current spinner positions
 * back to a LocationInfo.
 */
package org.melmevex.app.activity.request.stepfragments.selectvehicle;

import android.os.Bundle;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import org.melmevex.app.R;
import org.melmevex.app.base.BaseFragment;
import org.melmevex.app.model.LocationInfo;
import org.melmevex.app.view.KhodroTextView;

import timber.log.Timber;

public class SelectVehicleFragment extends BaseFragment<SelectVehicleResult, SelectVehicleFragmentViewModel> {


    @BindView(R.id.myVehiclesTitle)
    KhodroTextView myVehiclesTitle;

    @BindView(R.id.selfVehicleSpinner)
    AppCompatSpinner selfVehicleSpinner;

    @BindView(R.id.llSelfVehicleLayout)
    LinearLayout llSelfVehicleLayout;

    @BindView(R.id.allVehiclesTitle)
    KhodroTextView allVehiclesTitle;

    @BindView(R.id.vehicleCompanyTitle)
    KhodroTextView vehicleCompanyTitle;

    @BindView(R.id.allVehicleCompanySpinner)
    AppCompatSpinner allVehicleCompanySpinner;

    @BindView(R.id.allVehicleNameSpinner)
    AppCompatSpinner allVehicleNameSpinner;

    @BindView(R.id.radioUserVehicle)
    AppCompatRadioButton radioUserVehicle;

    @BindView(R.id.radioAllVehicle)
    AppCompatRadioButton radioAllVehicle;

    @BindView(R.id.newVehicleLayout)
    LinearLayout newVehicleLayout;

    @BindView(R.id.myVehicleLayout)
    RelativeLayout myVehicleLayout;

    Unbinder binder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_fragment_select_vehicle, container, false);
        //bind
        binder = ButterKnife.bind(this, view);
        initViewModel(SelectVehicleFragmentViewModel.class);

        // isLoggedIn also stores the login flag that loadVehicles reads to decide whether to fetch
        // the user's vehicles, so it has to run before loadVehicles.
        if (!viewModel.isLoggedIn())
            llSelfVehicleLayout.setVisibility(View.GONE);

        viewModel.loadVehicles();

        // Each listener sets the other radio to the opposite state. When that changes the other
        // radio's state, its own listener runs at once and sets the layouts again, so the last
        // listener to run decides which layout stays visible.
        radioUserVehicle.setOnCheckedChangeListener((compoundButton, b) -> {
            newVehicleLayout.setVisibility(View.VISIBLE);
            myVehicleLayout.setVisibility(View.GONE);
            radioAllVehicle.setChecked(!b);
        });

        radioAllVehicle.setOnCheckedChangeListener((compoundButton, b) -> {
            newVehicleLayout.setVisibility(View.GONE);
            myVehicleLayout.setVisibility(View.VISIBLE);
            radioUserVehicle.setChecked(!b);
        });

        observeViewModel();
        return view;
    }

    @Override
    public void renderState(SelectVehicleResult result) {

        // A 1002 status never arrives here, because the view model sends it to errorCodes. For a
        // logged-in user, a 1008 result comes first and a 1001 result with both lists follows it.
        switch (result.status) {
            case 1001: {
                Timber.d("all vehicles= %s, and user vehicles= %s", result.allVehicles, result.userVehicles);
                setupSelfVehicleSpinner(result.userVehicles);
                setupCompanySpinner(result.allVehicles);
                break;
            }

            case 1008: {
                Timber.d("all vehicles= %s", result.allVehicles);
                setupCompanySpinner(result.allVehicles);
                break;
            }

            case 1009: {
                Timber.d("user vehicles= %s", result.userVehicles);
                setupSelfVehicleSpinner(result.userVehicles);
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        binder.unbind();
        super.onDestroyView();
    }

    private void setupCompanySpinner(List<String> vehicleList) {
        // If getContext() is null, nothing is set up and the spinner keeps its previous adapter.
        if (getContext() == null)
            return;

        ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout.user_layout_spinner_text, vehicleList);
        allVehicleCompanySpinner.setAdapter(adapter);
        // Position 0 is the fixed first entry, so selecting it leaves the model spinner empty. Any
        // other position lists that company's models; for example, choosing the company at
        // position 2 passes its name to getVehicleModels.
        allVehicleCompanySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                List<String> vehicles = new ArrayList<>();
                if (i > 0) {
                    String selectedItem = (String) adapterView.getItemAtPosition(i);
                    vehicles = viewModel.getVehicleModels(selectedItem);
                }
                ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout.user_layout_spinner_text, vehicles);
                allVehicleNameSpinner.setAdapter(adapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Fills the own-vehicle spinner with the labels from fetchUserVehicles, whose first entry is
     * the fixed text. Like the company spinner, it is skipped while getContext() is null.
     */
    private void setupSelfVehicleSpinner(List<String> vehicleList) {
        if (getContext() == null)
            return;

        ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout.user_layout_spinner_text, vehicleList);
        selfVehicleSpinner.setAdapter(adapter);
    }

    /**
     * Returns the chosen vehicle or null. With the own-vehicle radio checked, position 0 gives
     * index -1, which getUserVehicle rejects, and position 3 gives userVehicles entry 2. If that
     * radio is off or its spinner has no selection (-1), the model spinner's current name is
     * looked up with findVehicleByName instead.
     */
    public LocationInfo getSelectedVehicle() {
        int userVehicleIndex = selfVehicleSpinner.getSelectedItemPosition();
        int vehicleCompanyIndex = allVehicleNameSpinner.getSelectedItemPosition();
        if (radioUserVehicle.isChecked() && userVehicleIndex != -1) {
            // the first entry of the user vehicle spinner is the placeholder
            return viewModel.getUserVehicle(userVehicleIndex - 1);
        }

        if (allVehicleNameSpinner.getAdapter() != null && vehicleCompanyIndex != -1) {
            return viewModel.findVehicleByName((String) allVehicleNameSpinner.getAdapter().getItem(vehicleCompanyIndex));
        }
        return null;
    }
}
