/*
 * Wires LoginActivity to its layout. The constructor assigns the phone, password and motto fields.
 * It also attaches click listeners to the register link, submit button and forgot-password link,
 * each calling the matching activity method. unbind reverses this once, clearing the fields and
 * detaching the listeners.
 */
package org.melmevex.app.activity.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.melmevex.app.R;
import org.melmevex.app.view.KhodroEditText;
import org.melmevex.app.view.KhodroTextView;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View viewRegister;
    private View viewLoginSubmit;
    private View viewForgotPass;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.edtRegisterPhone = Utils.findRequiredViewAsType(source, R.id.edtRegisterPhone, "field 'edtRegisterPhone'", KhodroEditText.class);
        // The view with id edtLoginPass is stored in the field named edtRegisterPass.
        target.edtRegisterPass = Utils.findRequiredViewAsType(source, R.id.edtLoginPass, "field 'edtRegisterPass'", KhodroEditText.class);
        target.tvMotto = Utils.findRequiredViewAsType(source, R.id.tvMotto, "field 'tvMotto'", KhodroTextView.class);
        // These three clickable views have no field in the activity, so the references kept here
        // are unbind's only way to reach them.
        view = Utils.findRequiredView(source, R.id.register, "method 'registerClicked'");
        viewRegister = view;
        // Debouncing drops a quick second tap, so a screen switch or login request starts once per
        // tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.registerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLoginSubmit, "method 'loginClicked'");
        viewLoginSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.forgotPass, "method 'openForgotPass'");
        viewForgotPass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openForgotPass();
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A null target means the bindings were already cleared, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtRegisterPhone = null;
        target.edtRegisterPass = null;
        target.tvMotto = null;

        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewLoginSubmit.setOnClickListener(null);
        viewLoginSubmit = null;
        viewForgotPass.setOnClickListener(null);
        viewForgotPass = null;
    }
}
