package com.velvelio.carfriend.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.util.RetryAction;

/**
 * Tells that something failed and offers to try again: retry runs the action again, cancel, back
 * and a touch outside give it up.
 */
public class RetryDialog extends Dialog {

    public RetryDialog(Context context, String message, RetryAction action) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.older_ui_dialog_message);
        ((TextView) findViewById(R.id.titleTV)).setText(message);
        TextView retry = findViewById(R.id.positive);
        retry.setText(R.string.older_ui_retry);
        setOnCancelListener(dialog -> action.onCancel());
        findViewById(R.id.negative).setOnClickListener(v -> cancel());
        retry.setOnClickListener(v -> {
            dismiss();
            action.retry();
        });
    }
}
