/*
 * Instances come from newInstance or create, which set the mode tag, the address and the callback
 * as plain fields, not fragment arguments. onCreate obtains the AddressViewModel, and
 * onViewCreated fills the form in edit mode and wires the buttons. Add, edit and delete all reply
 * through the same addresses LiveData into onSaved, which stores the list, finds the saved
 * address, calls back and dismisses. latitude and longitude hold the point from the edited address
 * or the picker, and save requires both.
 */
package app.main.core.ui.vendor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.velvelio.carfriend.database.AddressDatabaseHandler;
import com.velvelio.carfriend.database.model.AddressModel_Save;
import com.velvelio.carfriend.mvvm.network.apiModel.AddressResponseObject;
import com.velvelio.carfriend.mvvm.viewModel.AddressViewModel;
import com.velvelio.carfriend.mvvm.viewModel.callback.AddressCallback;
import com.velvelio.carfriend.persian.R;

import app.databinding2.AddAddressFragBinding;
import app.util.message.MessageHelper;

/**
 * The add / edit address dialog; the tag says which ("add" or "edit", which can also delete). The
 * address needs a title and a point picked on the map; it is saved on the server, the server's
 * list is kept in the address table, and the saved address (null after a delete) goes to the
 * callback.
 */
public class AddressDialogs extends DialogFragment {

    /**
     * Request code for the place picker, checked again in onActivityResult.
     */
    public static final int PICK_POINT = 1;

    public String tag;
    public AddressModel_Save address;
    public AddressCallback callback;
    public AddAddressFragBinding binding;
    public AddressViewModel viewModel;
    public Double latitude;
    public Double longitude;

    public static AddressDialogs newInstance(String tag, AddressModel_Save address, AddressCallback callback) {
        AddressDialogs dialog = new AddressDialogs();
        dialog.tag = tag;
        dialog.address = address;
        dialog.callback = callback;
        return dialog;
    }

    /**
     * Same as newInstance, under another name.
     */
    public static AddressDialogs create(String tag, AddressModel_Save address, AddressCallback callback) {
        return newInstance(tag, address, callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(AddressViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // recreated by the system: its mode, address and caller are gone, so it closes
        if (tag == null) {
            dismissAllowingStateLoss();
            return null;
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.add_address_frag, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loader starts off stopped, and runs only while a request is pending.
        binding.loadingView.stop();
        // "edit" with a null address falls through to a plain add form.
        if ("edit".equals(tag) && address != null) {
            binding.dialogTitle.setText(R.string.editAddressText);
            binding.titleInput.setText(address.getTitle());
            setPoint(address.getLatitude(), address.getLongitude());
            binding.deleteButton.setVisibility(View.VISIBLE);
            binding.deleteButton.setOnClickListener(v -> {
                binding.loadingView.start();
                // Deletes by server id. The reply comes back through onSaved like a save.
                viewModel.deleteAddress(address.getId());
            });
        }
        binding.pickPointButton.setOnClickListener(v -> pickPoint());
        binding.saveButton.setOnClickListener(v -> save());
        // One observer serves add, edit and delete replies alike.
        viewModel.getAddressesLiveData().observe(getViewLifecycleOwner(), this::onSaved);
        binding.executePendingBindings();
    }

    private void pickPoint() {
        try {
            // Any exception while building or starting the picker shows the generic message, and
            // the point is left as it was.
            startActivityForResult(new PlacePicker.IntentBuilder().build(requireActivity()), PICK_POINT);
        } catch (Exception e) {
            MessageHelper.showMessage(getString(R.string.problemExistMessage));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code is ignored, and the point stays unchanged.
        if (requestCode == PICK_POINT && resultCode == Activity.RESULT_OK && data != null) {
            Place place = PlacePicker.getPlace(requireActivity(), data);
            setPoint(place.getLatLng().latitude, place.getLatLng().longitude);
        }
    }

    private void setPoint(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        // The label updates only when both values are present. A null pair still clears the
        // fields, which save then rejects.
        if (latitude != null && longitude != null)
            binding.pointText.setText(getString(R.string.addressPointText, latitude, longitude));
    }

    /** Sends the address only when it has a title and a point; else says which is missing. */
    public void save() {
        String title = binding.titleInput.getText().toString().trim();
        if (title.isEmpty()) {
            MessageHelper.showMessage(getString(R.string.addressTitleRequiredText));
            return;
        }
        if (latitude == null || longitude == null) {
            MessageHelper.showMessage(getString(R.string.addressPointRequiredText));
            return;
        }
        // A fresh model with only title and point. The id is set only when editing, so the server
        // knows which address to change.
        AddressModel_Save model = new AddressModel_Save();
        model.setTitle(title);
        model.setLatitude(latitude);
        model.setLongitude(longitude);
        binding.loadingView.start();
        if ("edit".equals(tag) && address != null) {
            model.setId(address.getId());
            viewModel.editAddress(model);
        } else {
            viewModel.addAddress(model);
        }
    }

    private void onSaved(AddressResponseObject reply) {
        binding.loadingView.stop();
        // On a null or rejected reply the dialog stays open and the callback is not called. No
        // error callback is passed to handleResponse.
        if (reply == null || !MessageHelper.handleResponse(reply.status, reply.msg, reply.showMsg, reply.showMsgType, getActivity(), null)) {
            MessageHelper.showMessage(getString(R.string.problemExistMessage));
            return;
        }
        // The whole returned list is written to the address table.
        new AddressDatabaseHandler.addAddresses(reply.data).execute();
        // The server answers the whole list: an edit keeps its id, a new address has the highest id,
        // a deleted one is gone.
        AddressModel_Save saved = null;
        if (reply.data != null) {
            for (AddressModel_Save each : reply.data) {
                // Example, adding: ids 3, 7, 5 in the reply leave the address with id 7. Editing
                // id 5 picks the element with id 5; if none has it (after a delete), saved stays
                // null.
                boolean match = "edit".equals(tag) && address != null ? each.getId().equals(address.getId())
                        : saved == null || each.getId() > saved.getId();
                if (match) saved = each;
            }
        }
        MessageHelper.showMessage(getString(R.string.addressSavedText));
        if (callback != null) callback.onReceive(saved);
        // Allows state loss because the reply may arrive after the host has saved its state.
        dismissAllowingStateLoss();
    }
}
