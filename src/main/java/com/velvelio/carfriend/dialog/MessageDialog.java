/*
 * Reuses the two-button message layout, hides the second button and leaves one OK button, which
 * closes the dialog before it tells the listener.
 */
package com.velvelio.carfriend.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velvelio.carfriend.R;

/**
 * Shows a message with an OK button.
 */
public class MessageDialog extends Dialog {

    public interface OnMessageButtonClickListener {
        void onOkButtonClick();
    }

    public MessageDialog(Context context, String message, OnMessageButtonClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.older_ui_dialog_message);
        ((TextView) findViewById(R.id.titleTV)).setText(message);
        // The dialog stays cancelable with no cancel listener, so back or a touch outside close it
        // without calling the listener.
        findViewById(R.id.negative).setVisibility(View.GONE);
        findViewById(R.id.positive).setOnClickListener(v -> {
            dismiss();
            listener.onOkButtonClick();
        });
    }
}
