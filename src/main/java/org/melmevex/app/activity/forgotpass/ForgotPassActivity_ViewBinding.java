/*
 * Links ForgotPassActivity's fields and click handlers to the views of its layout. The constructor
 * finds each required view by id, casts it and assigns it to the activity. The two submit buttons
 * also get listeners that call the activity's handlers, and those views are kept so unbind can
 * detach them. unbind clears all of this and may run only once.
 */
package org.melmevex.app.activity.forgotpass;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.melmevex.app.R;
import org.melmevex.app.view.KhodroButton;
import org.melmevex.app.view.KhodroEditText;
import org.melmevex.app.view.KhodroTextView;

public class ForgotPassActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value here is how a repeat unbind is detected.
     */
    private ForgotPassActivity target;

    private View viewForgotSubmit;
    private View viewChangePassSubmit;

    public ForgotPassActivity_ViewBinding(final ForgotPassActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // description string names the field in that message.
        target.txtRegisterTitle = Utils.findRequiredViewAsType(source, R.id.txtRegisterTitle, "field 'txtRegisterTitle'", KhodroTextView.class);
        target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'btnRegister'", KhodroButton.class);
        target.edtRegisterPhone = Utils.findRequiredViewAsType(source, R.id.edtRegisterPhone, "field 'edtRegisterPhone'", KhodroEditText.class);
        target.edtForgotPass = Utils.findRequiredViewAsType(source, R.id.edtForgotPass, "field 'edtForgotPass'", KhodroEditText.class);
        target.edtForgotToken = Utils.findRequiredViewAsType(source, R.id.edtForgotToken, "field 'edtForgotToken'", KhodroEditText.class);
        target.changePass = Utils.findRequiredViewAsType(source, R.id.changePass, "field 'changePass'", LinearLayout.class);
        // The first-step button is wired to changePassClicked, which requests the code.
        view = Utils.findRequiredView(source, R.id.btnForgotSubmit, "field 'btnForgotSubmit' and method 'changePassClicked'");
        target.btnForgotSubmit = Utils.castView(view, R.id.btnForgotSubmit, "field 'btnForgotSubmit'", KhodroButton.class);
        viewForgotSubmit = view;
        // The debouncing listener drops taps that come right after one is handled, so a double tap
        // sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changePassClicked();
            }
        });
        // The second-step button calls forgotPassClicked, which sends the phone, new password and
        // code.
        view = Utils.findRequiredView(source, R.id.btnChangePassSubmit, "field 'btnChangePassSubmit' and method 'forgotPassClicked'");
        target.btnChangePassSubmit = Utils.castView(view, R.id.btnChangePassSubmit, "field 'btnChangePassSubmit'", KhodroButton.class);
        viewChangePassSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.forgotPassClicked();
            }
        });
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", KhodroTextView.class);
    }

    @Override
    public void unbind() {
        ForgotPassActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes a second call fail at the check above instead of reaching
        // cleared views.
        this.target = null;

        target.txtRegisterTitle = null;
        target.btnRegister = null;
        target.edtRegisterPhone = null;
        target.edtForgotPass = null;
        target.edtForgotToken = null;
        target.changePass = null;
        target.btnForgotSubmit = null;
        target.btnChangePassSubmit = null;
        target.tvTimer = null;

        // Listeners are removed through the saved views because the activity's button fields were
        // just cleared.
        viewForgotSubmit.setOnClickListener(null);
        viewForgotSubmit = null;
        viewChangePassSubmit.setOnClickListener(null);
        viewChangePassSubmit = null;
    }
}
