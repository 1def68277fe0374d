/*
 * Finds the address dialog's views once by id in the constructor, so the dialog uses fields
 * instead of repeated lookups.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.rey.material.widget.ProgressView;
import com.velvelio.carfriend.persian.R;

/** Binding of add_address_frag: the address's title, its point on the map and the save / delete buttons. */
public class AddAddressFragBinding extends SimpleBinding {

    public final TextView dialogTitle;
    public final EditText titleInput;
    public final TextView pointText;
    public final View pickPointButton;
    public final View saveButton;
    public final View deleteButton;
    public final ProgressView loadingView;

    public AddAddressFragBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Field names differ from the ids: dialogTitle is addressDialogTitle, loadingView is
        // addressLoader, and so on. Renaming an id means changing the lookup here. A missing id
        // leaves its field null.
        dialogTitle = root.findViewById(R.id.addressDialogTitle);
        titleInput = root.findViewById(R.id.addressTitleInput);
        pointText = root.findViewById(R.id.addressPointText);
        pickPointButton = root.findViewById(R.id.addressPickPointBtn);
        saveButton = root.findViewById(R.id.addressSaveBtn);
        deleteButton = root.findViewById(R.id.addressDeleteBtn);
        loadingView = root.findViewById(R.id.addressLoader);
    }
}
