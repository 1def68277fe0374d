/*
 * Registration screen that takes a phone number and password, checks them on each submit click and
 * passes an AuthRequest to RegisterActivityViewModel. onCreate sets the motto from the "top_desc"
 * intent extra, asks the view model for a logged-in user, wires validation and then observes
 * state. renderState moves on to VerifyActivity on status 1001 or to MainActivity on 1008, and
 * finishes this screen in both cases. The click pipeline is kept in disposables.
 */
package org.melmevex.app.activity.register;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import org.melmevex.app.R;
import org.melmevex.app.activity.main.MainActivity;
import org.melmevex.app.activity.verify.VerifyActivity;
import org.melmevex.app.base.BaseDaggerCompatActivity;
import org.melmevex.app.data.AuthRequest;
import org.melmevex.app.util.AddressValidator;
import org.melmevex.app.view.KhodroEditText;
import org.melmevex.app.view.KhodroTextView;

import timber.log.Timber;

public class RegisterActivity extends BaseDaggerCompatActivity<RegisterState, RegisterActivityViewModel> {

    @BindView(R.id.edtRegisterPhone)
    AppCompatEditText edtRegisterPhone;

    @BindView(R.id.btnRegisterSubmit)
    AppCompatButton btnRegisterSubmit;

    @BindView(R.id.edtRegisterPass)
    KhodroEditText edtRegisterPass;

    @BindView(R.id.tvMotto)
    KhodroTextView tvMotto;

    /**
     * Holds the submit pipeline built in setupValidation, and onDestroy clears it.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_register);
        ButterKnife.bind(this);
        initViewModel(RegisterActivityViewModel.class);
        // getStringExtra gives null when the extra is absent, which leaves the motto text empty.
        tvMotto.setText(getIntent().getStringExtra("top_desc"));
        // A state from this call with status 1008 sends the user straight on to MainActivity.
        viewModel.loadData();
        setupValidation();
        observeViewModel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    @Override
    public void renderState(RegisterState state) {
        // Any other status is ignored; 1002 never arrives here because the view model routes it to
        // errorCodes.
        switch (state.status) {

            case 1001 : {
                openVerifyScreen();
                break;
            }

            case 1008: {
                startActivity(MainActivity.getStartIntent(this));
                finish();
                break;
            }
        }
    }

    private void setupValidation() {
        // Editing the phone enables the button again after a refused number.
        Observable<String> phoneText = RxTextView.textChanges(edtRegisterPhone)
                .skipInitialValue()
                .map(Object::toString)
                .doOnNext(text -> btnRegisterSubmit.setEnabled(true));

        // withLatestFrom pairs each click with the newest phone text; skipInitialValue means a
        // click before the first edit emits nothing.
        Disposable disposables = RxView.clicks(btnRegisterSubmit).withLatestFrom(phoneText, (o, s) -> s)
                .doOnNext((Consumer<String>) phone -> {
                    // These checks match the filter below: doOnNext only shows errors and filter
                    // decides what passes, so the two must change together. A 10-character number
                    // gets an error and disables the button, and the filter drops it, so no
                    // request is sent.
                    if (!AddressValidator.isValid(phone) || phone.length() != 11) {
                        edtRegisterPhone.setError("شماره تلفن وارد شده نا معتبر است");
                        btnRegisterSubmit.setEnabled(false);
                    }

                    // A bad password shows an error but, unlike a bad phone, leaves the button
                    // enabled.
                    if (!AddressValidator.isValid(edtRegisterPass.getText().toString())) {
                        edtRegisterPass.setError("لطفا رمز عبور خود را وارد کنید");
                    }

                })
                .filter((Predicate<String>) phone ->
                    AddressValidator.isValid(phone) && phone.length()==11
                            && AddressValidator.isValid(edtRegisterPass.getText().toString())
                )
                .map(valid ->
                        AuthRequest.create(valid, edtRegisterPass.getText().toString())
                )
                .subscribe((Consumer<AuthRequest>) res -> {

                    viewModel.register(res);
                }, e -> Timber.e(e, "getting user phone failed"));

        // The local variable named disposables hides the field, hence this.disposables.
        this.disposables.add(disposables);
    }



    /**
     * Opens VerifyActivity with no extras and finishes, so Back does not return to registration.
     */
    private void openVerifyScreen() {
        startActivity(new Intent(RegisterActivity.this, VerifyActivity.class));
        finish();
    }
}
