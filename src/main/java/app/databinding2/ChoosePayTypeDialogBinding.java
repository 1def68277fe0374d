/*
 * Finds the payment dialog's rows, radio buttons, rules checkbox, rules link and confirm button by
 * id once, in the constructor, and exposes them as public final fields for the dialog's code to
 * read and wire. The class keeps no selection state of its own.
 */
package app.databinding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;

import com.velvelio.carfriend.persian.R;

/**
 * Views of choose_pay_type_dialog_frag: one row and check per way to pay (wallet, online, at
 * home), the store rules row with its box and link, and the confirm button.
 */
public abstract class ChoosePayTypeDialogBinding extends SimpleBinding {

    public final View walletLayout;
    public final View onlineLayout;
    public final View homeLayout;
    public final RadioButton walletCheck;
    public final RadioButton onlineCheck;
    public final RadioButton homeCheck;
    public final View rulesLayout;
    public final CheckBox rulesCheckBox;
    public final View rulesLinkView;
    public final View confirmButton;

    /**
     * Field names differ from the layout ids (walletLayout comes from walletPayLayout,
     * confirmButton from payConfirmBtn), so trace a view by its id. An absent id leaves its field
     * null, and a non-RadioButton under a check id throws ClassCastException.
     */
    protected ChoosePayTypeDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        walletLayout = root.findViewById(R.id.walletPayLayout);
        onlineLayout = root.findViewById(R.id.onlinePayLayout);
        homeLayout = root.findViewById(R.id.homePayLayout);
        walletCheck = root.findViewById(R.id.walletPayCheck);
        onlineCheck = root.findViewById(R.id.onlinePayCheck);
        homeCheck = root.findViewById(R.id.homePayCheck);
        rulesLayout = root.findViewById(R.id.storeRulesLayout);
        rulesCheckBox = root.findViewById(R.id.storeRulesCheck);
        rulesLinkView = root.findViewById(R.id.storeRulesLink);
        confirmButton = root.findViewById(R.id.payConfirmBtn);
    }
}
