/*
 * ButterKnife binding for RegisterActivity. The constructor finds the phone and password fields,
 * the submit button and the motto text in the source view and assigns them with type checks.
 * unbind nulls them, and can only be called once. No listeners are attached, since
 * RegisterActivity handles clicks through RxView.
 */
package org.melmevex.app.activity.register;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.melmevex.app.R;
import org.melmevex.app.view.KhodroEditText;
import org.melmevex.app.view.KhodroTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not of the given class, and names the field
        // in the message.
        target.edtRegisterPhone = Utils.findRequiredViewAsType(source, R.id.edtRegisterPhone, "field 'edtRegisterPhone'", AppCompatEditText.class);
        target.btnRegisterSubmit = Utils.findRequiredViewAsType(source, R.id.btnRegisterSubmit, "field 'btnRegisterSubmit'", AppCompatButton.class);
        target.edtRegisterPass = Utils.findRequiredViewAsType(source, R.id.edtRegisterPass, "field 'edtRegisterPass'", KhodroEditText.class);
        target.tvMotto = Utils.findRequiredViewAsType(source, R.id.tvMotto, "field 'tvMotto'", KhodroTextView.class);
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtRegisterPhone = null;
        target.btnRegisterSubmit = null;
        target.edtRegisterPass = null;
        target.tvMotto = null;
    }
}
