/*
 * Builds a dialog with no title from a layout, fills its two fields from the constructor arguments
 * and answers through DetailsEditListener. The cancel button, and any other cancel, ends in
 * onCancelled. The save button ends in onSaved.
 */
package com.velvelio.carfriend.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.util.CurrencyFormatter;

/**
 * Edits the cost and note of a service done. A cost of -1 means none: it shows as an empty field,
 * and an empty field gives -1.
 */
public class ServiceDetailsDialog extends Dialog {

    public ServiceDetailsDialog(Context context, int cost, String note, DetailsEditListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.older_ui_dialog_service_details);
        EditText costET = findViewById(R.id.costET);
        EditText noteET = findViewById(R.id.noteET);
        costET.setText(cost != -1 ? String.valueOf(cost) : "");
        noteET.setText(note);
        setOnCancelListener(dialog -> listener.onCancelled());
        findViewById(R.id.negative).setOnClickListener(v -> cancel());
        findViewById(R.id.positive).setOnClickListener(v -> {
            String costText = costET.getText().toString().trim();
            // dismiss does not run the cancel listener, so a save never also reports onCancelled.
            dismiss();
            // Input of only spaces trims to empty and gives -1. Otherwise the text goes through
            // CurrencyFormatter.parse and is narrowed to int.
            listener.onSaved(costText.isEmpty() ? -1 : (int) CurrencyFormatter.parse(costText),
                    noteET.getText().toString().trim());
        });
    }

    public View findView(int id) {
        return findViewById(id);
    }

    public void showDialog() {
        show();
    }
}
