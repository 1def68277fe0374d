/*
 * Login screen that sends phone and password, with device details, to the view model and closes
 * once a type 1001 state arrives. It also links to the registration and forgot-password screens
 * and finishes itself when moving to either.
 */
package org.melmevex.app.activity.login;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.melmevex.app.R;
import org.melmevex.app.activity.forgotpass.ForgotPassActivity;
import org.melmevex.app.activity.register.RegisterActivity;
import org.melmevex.app.base.BaseDaggerCompatActivity;
import org.melmevex.app.data.AuthRequest;
import org.melmevex.app.util.DeviceUtils;
import org.melmevex.app.view.KhodroEditText;
import org.melmevex.app.view.KhodroTextView;

public class LoginActivity extends BaseDaggerCompatActivity<LoginState,LoginActivityViewModel> {

    @BindView(R.id.edtRegisterPhone)
    KhodroEditText edtRegisterPhone;

    @BindView(R.id.edtLoginPass)
    KhodroEditText edtRegisterPass;

    @BindView(R.id.tvMotto)
    KhodroTextView tvMotto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_login);
        initViewModel(LoginActivityViewModel.class);
        ButterKnife.bind(this);

        // Shows the "top_desc" extra. registerClicked forwards the same extra, so the registration
        // screen gets the same text.
        tvMotto.setText(getIntent().getStringExtra("top_desc"));

        // Observing starts after binding, so renderState finds the views set.
        observeViewModel();
    }

    @Override
    public void renderState(LoginState state) {
        // Other results never reach here, because the view model publishes them only as error
        // codes.
        if (state.type == 1001)
            finish();
    }

    @OnClick(R.id.register)
    public void registerClicked()
    {
        Intent i = new Intent(this, RegisterActivity.class);
        // Together with finish below, this leaves no login screen behind on the back stack.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("top_desc",getIntent().getStringExtra("top_desc"));
        startActivity(i);
        finish();
    }

    @OnClick(R.id.btnLoginSubmit)
    public void loginClicked()
    {
        // The fields are not checked here; their raw text goes straight into the request.
        AuthRequest request = AuthRequest.create(edtRegisterPhone.getText().toString(),
                edtRegisterPass.getText().toString(),
                DeviceUtils.getDeviceInfo(this));

        viewModel.login(request);
    }

    @OnClick(R.id.forgotPass)
    public void openForgotPass()
    {
        startActivity(new Intent(this, ForgotPassActivity.class));
        finish();
    }
}
