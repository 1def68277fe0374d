package app.main.core.ui.vendor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.velvelio.carfriend.database.model.AddressModel_Save;
import com.velvelio.carfriend.mvvm.viewModel.callback.AddressCallback;
import com.velvelio.carfriend.persian.R;

/** The add / edit address dialog; the tag says which ("add" or "edit"). */
public class AddressDialogs extends DialogFragment {

    public String tag;
    public AddressModel_Save address;
    public AddressCallback callback;

    public static AddressDialogs newInstance(String tag, AddressModel_Save address, AddressCallback callback) {
        AddressDialogs dialog = new AddressDialogs();
        dialog.tag = tag;
        dialog.address = address;
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_address_frag, container, false);
    }
}
