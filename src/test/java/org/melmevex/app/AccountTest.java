/*
 * Drives the account screens through the shared Screens helper against the replacement backend.
 * Sent codes are read back with ServiceApi.lastSms, and login state is read from the "session"
 * preferences. Each test takes a fresh mobile from newMobile, so accounts made by other tests
 * cannot collide. The tests assert field errors, toasts and which activity is current. They clear
 * the session wherever a step has to start logged out.
 */
package org.melmevex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import backend.ServiceApi;

import org.junit.Test;
import org.melmevex.app.activity.forgotpass.ForgotPassActivity;
import org.melmevex.app.activity.login.LoginActivity;
import org.melmevex.app.activity.main.MainActivity;
import org.melmevex.app.activity.register.RegisterActivity;
import org.melmevex.app.activity.verify.VerifyActivity;
import org.melmevex.run.ScreenTest;
import org.melmevex.run.Screens;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A8-A11: register, verify the code, log in, reset a forgotten password; their checks and messages. */
public class AccountTest extends ScreenTest {

    /**
     * Home is started first so the register screen sits above it; with a logged-in session the app
     * goes home instead, as the second test checks.
     */
    private void openRegister() {
        screens.start(MainActivity.class);
        screens.start(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
    }

    private TextView field(String id) {
        return screens.view(id);
    }

    @Test
    public void registerChecksThePhoneThenSendsACodeToVerify() {
        openRegister();
        // "0912123" has only seven digits, so it gets a field error and the submit button is left
        // disabled.
        screens.type("edtRegisterPhone", "0912123");
        screens.type("edtRegisterPass", "secret");
        screens.click("btnRegisterSubmit");
        assertEquals("شماره تلفن وارد شده نا معتبر است", field("edtRegisterPhone").getError().toString());
        assertFalse(screens.view("btnRegisterSubmit").isEnabled());

        // newMobile gives 0912 followed by seven digits, the eleven-digit form that passes the
        // check.
        String mobile = newMobile();
        screens.type("edtRegisterPhone", mobile);
        screens.type("edtRegisterPass", "");
        screens.click("btnRegisterSubmit");
        assertEquals("لطفا رمز عبور خود را وارد کنید", field("edtRegisterPass").getError().toString());
        assertEquals(RegisterActivity.class, screens.current().getClass());

        screens.type("edtRegisterPass", "secret");
        screens.click("btnRegisterSubmit");
        assertEquals(VerifyActivity.class, screens.current().getClass());
        // The backend records each code it sends; here it must be exactly five digits.
        assertTrue(ServiceApi.lastSms(mobile).matches("\\d{5}"));
    }

    @Test
    public void registeringAVerifiedPhoneAgainIsRefusedWithItsMessage() {
        String mobile = newMobile();
        openRegister();
        registerAndVerify(mobile, "secret");
        openRegister();
        assertEquals(MainActivity.class, screens.current().getClass());  // logged in: 1008 opens home

        // Clearing the session preferences logs out, so the register screen opens instead of home.
        RuntimeEnvironment.getApplication().getSharedPreferences("session", 0).edit().clear().commit();
        openRegister();
        screens.type("edtRegisterPhone", mobile);
        screens.type("edtRegisterPass", "other");
        screens.click("btnRegisterSubmit");
        // A duplicate phone is refused with a toast rather than a field error.
        assertEquals("این شماره قبلا ثبت شده است", Screens.lastToast());
    }

    @Test
    public void verifyShowsTheMobileAndLogsInOnlyWithTheCodeSentToIt() {
        String mobile = newMobile();
        openRegister();
        screens.type("edtRegisterPhone", mobile);
        screens.type("edtRegisterPass", "secret");
        screens.click("btnRegisterSubmit");
        assertEquals(mobile, field("txtLoginMobile").getText().toString());

        // A single space fails the client's code check with a field error. The wrong code is 22222
        // only when the real code is 11111, otherwise 11111, so it can never match.
        screens.type("edtLoginPass", " ");
        screens.click("btnLoginSubmit");
        assertEquals("کد وارد شده نامعتبر است", field("edtLoginPass").getError().toString());
        String code = ServiceApi.lastSms(mobile);
        screens.type("edtLoginPass", code.equals("11111") ? "22222" : "11111");
        screens.click("btnLoginSubmit");
        assertEquals("شماره، رمز عبور یا کد وارد شده اشتباه است", Screens.lastToast());
        // A refused code writes no loginState into the session.
        assertNull(session("loginState"));

        screens.type("edtLoginPass", code);
        screens.click("btnLoginSubmit");
        assertFalse(screens.current() instanceof VerifyActivity);
        assertEquals("logged_in", session("loginState"));
        assertEquals(mobile, session("mobile"));
    }

    @Test
    public void loginRefusesWrongOrUnverifiedAccountsAndLogsInWithThePassword() {
        String mobile = newMobile();
        openRegister();
        screens.type("edtRegisterPhone", mobile);
        screens.type("edtRegisterPass", "secret");
        screens.click("btnRegisterSubmit");
        screens.start(LoginActivity.class);
        // The login screen's phone field uses the edtRegisterPhone id, the same as the register
        // screen.
        screens.type("edtRegisterPhone", mobile);
        screens.type("edtLoginPass", "secret");
        screens.click("btnLoginSubmit");
        // The account is registered but not verified, so the right password alone is refused with
        // its own toast.
        assertEquals("شماره شما هنوز تایید نشده است", Screens.lastToast());

        // Back returns to the verify screen still on the stack, and the sent code completes
        // verification there before the password is tried.
        screens.back();
        screens.type("edtLoginPass", ServiceApi.lastSms(mobile));
        screens.click("btnLoginSubmit");
        screens.start(LoginActivity.class);
        screens.type("edtRegisterPhone", mobile);
        screens.type("edtLoginPass", "wrong");
        screens.click("btnLoginSubmit");
        assertEquals("شماره، رمز عبور یا کد وارد شده اشتباه است", Screens.lastToast());
        // A wrong password leaves the login screen open.
        assertEquals(LoginActivity.class, screens.current().getClass());

        screens.type("edtLoginPass", "secret");
        screens.click("btnLoginSubmit");
        assertFalse(screens.current() instanceof LoginActivity);
        assertEquals("logged_in", session("loginState"));
    }

    @Test
    public void loginOpensRegisterAndForgotPassword() {
        screens.start(MainActivity.class);
        screens.start(LoginActivity.class);
        // The login screen links to registration and to the forgotten-password screen.
        screens.click("register");
        assertEquals(RegisterActivity.class, screens.current().getClass());
        screens.start(LoginActivity.class);
        screens.click("forgotPass");
        assertEquals(ForgotPassActivity.class, screens.current().getClass());
    }

    @Test
    public void forgotPasswordSendsACodeAndSetsTheNewPassword() {
        String mobile = newMobile();
        openRegister();
        registerAndVerify(mobile, "old");
        RuntimeEnvironment.getApplication().getSharedPreferences("session", 0).edit().clear().commit();

        screens.start(ForgotPassActivity.class);
        // "0912" alone is too short, so it gets a field error.
        screens.type("edtRegisterPhone", "0912");
        screens.click("btnForgotSubmit");
        assertEquals("لطفا شماره تلفن را وارد کنید", field("edtRegisterPhone").getError().toString());
        // A well-formed number that has no account gives a not-found toast, and the
        // change-password section stays hidden.
        screens.type("edtRegisterPhone", "09000000000");
        screens.click("btnForgotSubmit");
        assertEquals("موردی یافت نشد", Screens.lastToast());
        assertEquals(View.GONE, screens.view("changePass").getVisibility());

        screens.type("edtRegisterPhone", mobile);
        screens.click("btnForgotSubmit");
        assertEquals(View.VISIBLE, screens.view("changePass").getVisibility());
        // The password is checked before the code. With both empty, only the password error shows;
        // once the password is set, the code error follows.
        screens.click("btnChangePassSubmit");
        assertEquals("رمز جدید خود را وارد کنید", field("edtForgotPass").getError().toString());
        screens.type("edtForgotPass", "new");
        screens.click("btnChangePassSubmit");
        assertEquals("کد ارسال شده را وارد کنید", field("edtForgotToken").getError().toString());
        // the person leaves to read the SMS and comes back: the earlier message doesn't show again
        int toasts = ShadowToast.shownToastCount();
        // Another activity is started from the current one and settled, then back resumes the
        // forgot-password screen; the toast count must not grow.
        screens.current().startActivity(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        screens.settle();
        screens.back();
        assertEquals(toasts, ShadowToast.shownToastCount());
        screens.type("edtForgotToken", ServiceApi.lastSms(mobile));
        screens.click("btnChangePassSubmit");
        // The right code changes the password, closes the screen and leaves the user logged in.
        assertEquals("رمز با موفقیت تغییر کرد", Screens.lastToast());
        assertFalse(screens.current() instanceof ForgotPassActivity);
        assertEquals("logged_in", session("loginState"));

        screens.start(LoginActivity.class);
        screens.type("edtRegisterPhone", mobile);
        screens.type("edtLoginPass", "new");
        // The new password now logs in.
        screens.click("btnLoginSubmit");
        assertFalse(screens.current() instanceof LoginActivity);
    }
}
