/*
 * Runs the code verification screen. It shows the mobile number received from the view model,
 * counts down a two-minute timer, and sends an entered code for login when submit is clicked.
 * onCreate starts the view model's mobile state stream, the countdown and the submit stream, then
 * begins observing state. The countdown and submit subscriptions share one CompositeDisposable
 * that onDestroy clears. renderState closes the screen on code 1001 and fills the mobile label on
 * code 1006.
 */
package org.melmevex.app.activity.verify;

import android.os.Bundle;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.melmevex.app.R;
import org.melmevex.app.base.BaseDaggerCompatActivity;
import org.melmevex.app.data.AuthRequest;
import org.melmevex.app.util.AddressValidator;
import org.melmevex.app.util.DeviceUtils;
import org.melmevex.app.view.KhodroTextView;

import timber.log.Timber;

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
     * Starts at 120 seconds and is decremented once per timer tick on the main thread.
     */
    AtomicInteger remainingSeconds = new AtomicInteger(120);

    CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_activity_verify);
        // The view model is created before views are bound, and observeMobileState is called
        // before observeViewModel starts rendering.
        initViewModel(VerifyActivityViewModel.class);
        ButterKnife.bind(this);

        viewModel.observeMobileState();

        startCountdown();
        bindSubmitButton();
        observeViewModel();

    }

    private void startCountdown() {

        // Updates the remaining time label once per second until it reaches zero
        Disposable timerSubscription = Observable
                .interval(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    // getAndDecrement returns the value before decrementing, so the first tick
                    // after one second shows 120 as 2:0, and the last shown value is 1 as 0:1.
                    // Seconds are not zero-padded, so 65 shows as 1:5. After reaching 0 the
                    // counter keeps going negative and the label keeps its last text until the
                    // subscription is disposed.
                    int seconds = remainingSeconds.getAndDecrement();
                    if (seconds > 0) {
                        timerTxt.setText((seconds / 60) + ":" + (seconds % 60));
                    }
                });

        disposables.add(timerSubscription);
    }

    @Override
    protected void onDestroy() {
        // Disposes the timer and submit subscriptions so they stop touching the views of a
        // destroyed screen.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void renderState(VerifyState viewState) {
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
        Observable<String> passwordObservable = RxTextView.textChanges(edtLoginPass).skipInitialValue().map(Object::toString);
        // withLatestFrom passes a click on only after the text field has emitted. Because the
        // initial value is skipped, clicks made before any typing are dropped. Device info is
        // collected on each valid click and sent along with the code.
        Observable<AuthRequest> buttonObservable = RxView.clicks(btnLoginSubmit).withLatestFrom(passwordObservable, (s, pass) -> pass)
                .doOnNext((Consumer<String>) pass -> {
                    // An invalid code sets an error message on the field and is then filtered out,
                    // so it never reaches login.
                    if (!AddressValidator.isValid(pass))
                        edtLoginPass.setError("کد وارد شده نامعتبر است");
                })
                .filter((Predicate<String>) AddressValidator::isValid)
                .map(code -> AuthRequest.forCode(code, DeviceUtils.getDeviceInfo(this)));

        // Each valid request calls viewModel.login. An error in this stream is only logged and
        // ends the subscription, after which clicks no longer submit.
        Disposable submitSubscription = buttonObservable
                .subscribe((Consumer<AuthRequest>) viewModel::login,
                        (Consumer<Throwable>) error -> {
                            Timber.e(error, "submit button obs failed");
                        });

        disposables.add(submitSubscription);
    }

    public void closeScreen() {
        finish();
    }
}
