/*
 * Concrete form of ChoosePayTypeDialogBinding that adds nothing, so every view lookup happens in
 * the parent's constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding DataBinderMapperImpl builds for choose_pay_type_dialog_frag. */
public class ChoosePayTypeDialogFragBinding extends ChoosePayTypeDialogBinding {

    public ChoosePayTypeDialogFragBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
