package com.velvelio.ui.helper;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A message to read, with its title, closed by its OK button.
 */
public final class AlertDialogHelper {

    private AlertDialogHelper() {
    }

    public static void show(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
