package com.velvelio.carfriend.util;

import androidx.fragment.app.Fragment;

import com.velvelio.ui.toast.Toaster;

import app.data.prefs.AppPrefs;

/**
 * The sign-in check of the older screens' account actions: it asks the app's login state (the
 * newer screens' sign-in) and, when the user is not signed in, tells the message.
 */
public final class LoginChecker {

    private LoginChecker() {
    }

    /** Whether the user is signed in; if not, the message is shown. */
    public static boolean ensureLoggedIn(Fragment screen, String message) {
        if ("logged_in".equals(AppPrefs.getLoginState())) {
            return true;
        }
        Toaster.show(message);
        return false;
    }
}
