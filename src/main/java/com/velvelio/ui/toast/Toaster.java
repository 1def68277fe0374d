package com.velvelio.ui.toast;

import android.view.Gravity;
import android.widget.Toast;

import com.velvelio.carfriend.BaseApplication;

/**
 * Short messages to the user as toasts, shown through the application's context, so any screen
 * or helper can show one; a toast can also be placed at a point of the screen.
 */
public final class Toaster {

    private Toaster() {
    }

    public static void show(String message) {
        Toast.makeText(BaseApplication.context, message, Toast.LENGTH_SHORT).show();
    }

    public static void a(String message) {
        show(message);
    }

    public static void showMessage(String message) {
        show(message);
    }

    /** A toast whose top left is at the point (x, y) of the screen. */
    public static void show(String message, int[] location) {
        Toast toast = Toast.makeText(BaseApplication.context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.START, location[0], location[1]);
        toast.show();
    }

    public static void showAt(String message, int[] location) {
        show(message, location);
    }

    public static void showLong(String message) {
        Toast.makeText(BaseApplication.context, message, Toast.LENGTH_LONG).show();
    }

    /** A message that something failed; it stays as long as a long toast. */
    public static void showError(String message) {
        showLong(message);
    }

    public static void showWarning(String message) {
        showLong(message);
    }

    /** A warning whose top left is at the point (x, y) of the screen. */
    public static void showWarning(String message, int[] location) {
        Toast toast = Toast.makeText(BaseApplication.context, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP | Gravity.START, location[0], location[1]);
        toast.show();
    }
}
