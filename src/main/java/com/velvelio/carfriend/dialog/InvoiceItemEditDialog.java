package com.velvelio.carfriend.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.model.ServiceItem;

/**
 * Edits a service title and whether the service is to be reminded. Save writes the title into the
 * item and hands it on with the reminder choice; delete (offered for a stored title only) hands
 * the item on to be deleted.
 */
public class InvoiceItemEditDialog extends Dialog {

    /**
     * The answer. The screens name each answer in two ways; the dialog calls onSaved, onDeleted and
     * onCancelled, and each hands on to its other name (onSave, onDelete, onCancel).
     */
    public interface Callback2 {

        /** withReminder: the item is to have a reminder (stored or kept), else none. */
        default void onSaved(ServiceItem item, boolean withReminder) {
            onSave(item, withReminder);
        }

        default void onSave(ServiceItem item, boolean withReminder) {
        }

        default void onDeleted(ServiceItem item) {
            onDelete(item);
        }

        default void onDelete(ServiceItem item) {
        }

        default void onCancelled() {
            onCancel();
        }

        default void onCancel() {
        }
    }

    /**
     * @param vehicleId the car the title belongs to (the callers store it themselves)
     * @param hasReminder whether the item already has a stored reminder, which the dialog then
     *                    starts with
     */
    public InvoiceItemEditDialog(Context context, int vehicleId, boolean hasReminder, ServiceItem item,
                                 Callback2 callback) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.older_ui_dialog_invoice_item_edit);
        EditText titleET = findViewById(R.id.titleET);
        CheckBox reminderCB = findViewById(R.id.reminderCB);
        titleET.setText(item.getTitle());
        reminderCB.setChecked(hasReminder);
        setOnCancelListener(dialog -> callback.onCancelled());
        findViewById(R.id.negative).setOnClickListener(v -> cancel());
        View delete = findViewById(R.id.delete);
        delete.setVisibility(item.getTitleId() > 0 ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(v -> {
            dismiss();
            callback.onDeleted(item);
        });
        findViewById(R.id.positive).setOnClickListener(v -> {
            String title = titleET.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                titleET.setError(context.getString(R.string.older_ui_service_title_required));
                return;
            }
            item.setTitle(title);
            dismiss();
            callback.onSaved(item, reminderCB.isChecked());
        });
    }

    public void showDialog() {
        show();
    }
}
