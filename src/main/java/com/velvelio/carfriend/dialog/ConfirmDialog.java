/*
 * Builds a titleless question dialog from the shared message layout. The public constructor uses
 * the standard yes/no labels and stays cancelable; subclasses pass their own labels and
 * cancelability. Every answer ends in the listener: yes in onConfirm, the rest in onCancel.
 */
package com.velvelio.carfriend.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.velvelio.carfriend.R;

/**
 * Asks a yes/no question. Yes confirms, no, back and a touch outside cancel.
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context, String message, AlertListener listener) {
        this(context, message, context.getString(R.string.older_ui_yes),
                context.getString(R.string.older_ui_no), listener, true);
    }

    protected ConfirmDialog(Context context, String message, String positive, String negative,
                            AlertListener listener, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.older_ui_dialog_message);
        setCancelable(cancelable);
        ((TextView) findViewById(R.id.titleTV)).setText(message);
        TextView yes = findViewById(R.id.positive);
        TextView no = findViewById(R.id.negative);
        yes.setText(positive);
        no.setText(negative);
        setOnCancelListener(dialog -> listener.onCancel());
        // dismiss() does not fire the cancel listener, so a yes answer reports onConfirm with an
        // empty text and never also onCancel.
        yes.setOnClickListener(v -> {
            dismiss();
            listener.onConfirm("");
        });
        // cancel() sends the no button through the same onCancel path that back and a touch
        // outside take.
        no.setOnClickListener(v -> cancel());
    }
}
