/*
 * Adds nothing to PastPayBinding except the public constructor its abstract parent lacks.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding DataBinderMapperImpl builds for past_pay_frag. */
public class PastPayFragBinding extends PastPayBinding {

    public PastPayFragBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
