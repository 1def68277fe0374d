package org.melmevex.app.activity.verify;

import android.os.Bundle;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.b.d.f_2;
import c.b.h_2;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.melmevex.app.R;
import org.melmevex.app.base.BaseDaggerCompatActivity;
import org.melmevex.app.entity.AuthRequest;
import org.melmevex.app.util.AddressValidator;
import org.melmevex.app.util.DeviceUtils;
import org.melmevex.app.view.KhodroTextView;

/**
 * Verification screen with a two-minute countdown, the mobile number, and a submit button that
 * validates the entered code before logging in.
 */
public class VerifyActivity extends BaseDaggerCompatActivity<VerifyState, VerifyActivityViewModel> {


    @BindView(R.id.edtLoginPass)
    AppCompatEditText edtLoginPass;
    @BindView(R.id.btnLoginSubmit)
    AppCompatButton btnLoginSubmit;
    @BindView(R.id.txtLoginMobile)
    KhodroTextView txtLoginMobile;
    @BindView(R.id.timerTxt)
    KhodroTextView timerTxt;

    /**
     * The countdown starts at 120 seconds and loses one second per tick.
     */
    AtomicInteger remainingSeconds = new AtomicInteger(120);

    c.b.b.a_2 disposables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_activity_verify);
        initViewModel(VerifyActivityViewModel.class);
        // Binding follows setContentView, so the required views exist when they are looked up.
        ButterKnife.bind(this);

        viewModel.observeMobileState();

        startCountdown();
        bindSubmitButton();
        observeViewModel();

    }

    private void startCountdown() {

        // Updates the remaining time label once per second until it reaches zero
        c.b.b.b_2 timerSubscription = h_2
                .a(1L, TimeUnit.SECONDS, c.b.a.b.a_2.a())
                .b(tick -> {
                    // getAndDecrement returns the value before decrementing, so the first tick
                    // shows 120 as "2:0" and 65 shows as "1:5". At 0 and below the label is no
                    // longer updated and stays at "0:1", while ticks continue.
                    int seconds = remainingSeconds.getAndDecrement();
                    if (seconds > 0) {
                        timerTxt.setText((seconds / 60) + ":" + (seconds % 60));
                    }
                });

        disposables.a(timerSubscription);
    }

    @Override
    protected void onDestroy() {
        disposables.b();
        super.onDestroy();
    }

    @Override
    public void onStateChanged(VerifyState viewState) {
        // Code 1001 closes the screen, and 1006 fills in the mobile number.
        switch (viewState.code) {
            case 1001:
                closeScreen();
                break;
            case 1006:
                txtLoginMobile.setText(viewState.mobile);
                break;
        }
    }


    public void bindSubmitButton() {


        // On each click the latest entered code is validated and, if valid, sent for login
        h_2<String> passwordObservable = com.jakewharton.rxbinding2.c.a_2.a(edtLoginPass).b().b(Object::toString);
        h_2<AuthRequest> buttonObservable = com.jakewharton.rxbinding2.b.a_2.a(btnLoginSubmit).a(passwordObservable, (s, pass) -> pass)
                .a((f_2<String>) pass -> {
                    // An invalid code only sets the field error. The same validator check follows,
                    // so a code that fails here is never sent.
                    if (!AddressValidator.isValid(pass))
                        edtLoginPass.setError("کد وارد شده نامعتبر است");
                })
                .a((c.b.d.i_2<String>) AddressValidator::isValid)
                .b(code -> AuthRequest.create(code, DeviceUtils.getDeviceInfo(this)));

        // Errors in the click chain are only logged.
        c.b.b.b_2 submitSubscription = buttonObservable
                .a((f_2<AuthRequest>) viewModel::login,
                        (f_2<Throwable>) error -> {
                            i.a.a_2.a(error, "submit button obs failed");
                        });

        disposables.a(submitSubscription);
    }

    public void closeScreen() {
        finish();
    }
}
