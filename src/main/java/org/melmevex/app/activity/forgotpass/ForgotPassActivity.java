/*
 * Runs a two-step password reset screen. First the user enters a mobile number and asks for a
 * code. When the view model reports the code was sent, the form with the new-password and code
 * fields appears and a countdown starts. Button clicks check the fields and call the view model,
 * and its states return through renderState. The countdown's subscription sits in a disposable set
 * that onDestroy clears.
 */
package org.melmevex.app.activity.forgotpass;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.melmevex.app.R;
import org.melmevex.app.base.BaseDaggerCompatActivity;
import org.melmevex.app.view.KhodroButton;
import org.melmevex.app.view.KhodroEditText;
import org.melmevex.app.view.KhodroTextView;

public class ForgotPassActivity extends BaseDaggerCompatActivity<ForgotPassState,ForgotPassActivityViewModel> {

    // seconds left before a new code can be requested
    AtomicInteger countdown = new AtomicInteger(120);

    @BindView(R.id.txtRegisterTitle)
    KhodroTextView txtRegisterTitle;

    @BindView(R.id.btnRegister)
    KhodroButton btnRegister;

    @BindView(R.id.edtRegisterPhone)
    KhodroEditText edtRegisterPhone;

    @BindView(R.id.edtForgotPass)
    KhodroEditText edtForgotPass;

    @BindView(R.id.edtForgotToken)
    KhodroEditText edtForgotToken;

    @BindView(R.id.changePass)
    LinearLayout changePass;

    @BindView(R.id.btnForgotSubmit)
    KhodroButton btnForgotSubmit;

    @BindView(R.id.btnChangePassSubmit)
    KhodroButton btnChangePassSubmit;

    @BindView(R.id.tvTimer)
    KhodroTextView tvTimer;

    /**
     * Holds the countdown timer so it can be stopped. Without clearing, the interval would keep
     * writing to tvTimer after the activity is gone.
     */
    CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_forgot);
        // Views are bound here, before observeViewModel runs, so renderState never
        // meets unbound views.
        ButterKnife.bind(this);
        initViewModel(ForgotPassActivityViewModel.class);
        observeViewModel();
    }

    @Override
    protected void onDestroy() {
        subscriptions.clear();
        super.onDestroy();
    }

    @Override
    public void renderState(ForgotPassState state) {
        // Only these two types are acted on; a state of any other type changes nothing on screen.
        switch (state.type) {
            case 1007:
                showChangePassForm();
                break;
            case 1008:
                onPasswordChanged();
                break;
        }
    }

    /**
     * Bound to btnChangePassSubmit, the second step. It checks phone, new password and code in
     * that order and stops at the first bad field. Only when all three pass does it call
     * resetPassword.
     */
    @OnClick(R.id.btnChangePassSubmit)
    public void forgotPassClicked()
    {
        String mobile = edtRegisterPhone.getText().toString();

        // The phone must be exactly 11 characters, so a 10- or 12-character entry gets the same
        // error as an empty one.
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            edtRegisterPhone.setError("لطفا شماره تلفن را وارد کنید");
            return;
        }

        String pass = edtForgotPass.getText().toString();

        if (TextUtils.isEmpty(pass)) {
            edtForgotPass.setError("رمز جدید خود را وارد کنید");
            return;
        }

        String token = edtForgotToken.getText().toString();

        if (TextUtils.isEmpty(token)) {
            edtForgotToken.setError("کد ارسال شده را وارد کنید");
            return;
        }

        viewModel.resetPassword(mobile,pass,token);

    }

    /**
     * Bound to btnForgotSubmit, the first step. It applies only the 11-character phone check, then
     * asks for a code.
     */
    @OnClick(R.id.btnForgotSubmit)
    public void changePassClicked()
    {
        String mobile = edtRegisterPhone.getText().toString();

        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            edtRegisterPhone.setError("لطفا شماره تلفن را وارد کنید");
            return;
        }

        viewModel.requestToken(mobile);

    }

    /**
     * Reached on type 1007. It swaps the first-step button for the second-step one, so a tap now
     * goes to resetPassword.
     */
    public void showChangePassForm()
    {
        changePass.setVisibility(View.VISIBLE);
        btnForgotSubmit.setVisibility(View.GONE);
        btnChangePassSubmit.setVisibility(View.VISIBLE);

        startCountdown();
    }

    private void startCountdown()
    {
        Disposable timer = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // getAndDecrement returns the value before the decrement. The first tick, one
                    // second in, shows 120 as "2:0". At 65 it shows "1:5", because seconds are not
                    // padded. At 0 or below the text keeps its last value while the interval runs
                    // on.
                    int remaining = countdown.getAndDecrement();
                    if (remaining > 0)
                        tvTimer.setText(((remaining / 60)+":"+(remaining % 60)));
                });

        subscriptions.add(timer);
    }

    /**
     * Reached on type 1008, after the view model has already stored the new login session.
     */
    public void onPasswordChanged()
    {
        showToast("رمز با موفقیت تغییر کرد");
        finish();
    }


}
