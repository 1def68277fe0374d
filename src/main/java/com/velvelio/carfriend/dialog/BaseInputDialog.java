package com.velvelio.carfriend.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velvelio.carfriend.R;

/**
 * Base of the dialogs that ask for one text. OK hands the text to the listener's onConfirm,
 * cancel, back and a touch outside call onCancel. A listener given to the constructor has the
 * dialog closed before it is called; one set later with setInputListener closes the dialog
 * itself (with dismiss()) once it accepts the text. With an OnEmptyInputListener set, OK on an
 * empty text calls that instead and the dialog stays open.
 */
public class BaseInputDialog extends Dialog {

    public interface OnEmptyInputListener {
        void onEmptyInput();
    }

    protected final EditText input;
    private AlertListener listener;
    private boolean dismissOnInput;
    private OnEmptyInputListener onEmptyInputListener;

    protected BaseInputDialog(Context context, String title, String text, AlertListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.older_ui_dialog_input);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        this.listener = listener;
        dismissOnInput = true;
        ((TextView) findViewById(R.id.titleTV)).setText(title);
        input = findViewById(R.id.input);
        input.setText(text);
        input.setSelectAllOnFocus(true);
        setOnCancelListener(dialog -> this.listener.onCancel());
        findViewById(R.id.negative).setOnClickListener(v -> cancel());
        findViewById(R.id.positive).setOnClickListener(v -> {
            String entered = readInput();
            if (entered.isEmpty() && onEmptyInputListener != null) {
                onEmptyInputListener.onEmptyInput();
                return;
            }
            if (dismissOnInput)
                dismiss();
            this.listener.onConfirm(entered);
        });
    }

    /** The text as the listener gets it. */
    protected String readInput() {
        return input.getText().toString();
    }

    public void setInputListener(AlertListener listener) {
        this.listener = listener;
        dismissOnInput = false;
    }

    public void setOnEmptyInputListener(OnEmptyInputListener listener) {
        onEmptyInputListener = listener;
    }
}
