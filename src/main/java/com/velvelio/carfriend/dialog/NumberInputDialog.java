package com.velvelio.carfriend.dialog;

import android.content.Context;
import android.text.InputType;
import android.view.View;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.util.CurrencyFormatter;

/**
 * Asks for a whole number, such as an amount. The given text may be formatted (grouped, Persian
 * digits); the field shows and the listener gets plain Latin digits, or an empty text.
 */
public class NumberInputDialog extends BaseInputDialog {

    public NumberInputDialog(Context context, String text, AlertListener listener) {
        this(context, context.getString(R.string.older_ui_enter_amount), text, listener);
    }

    protected NumberInputDialog(Context context, String title, String text, AlertListener listener) {
        super(context, title, digits(text), listener);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public View findView(int id) {
        return findViewById(id);
    }

    @Override
    protected String readInput() {
        return digits(super.readInput());
    }

    private static String digits(String text) {
        return text.trim().isEmpty() ? "" : String.valueOf(CurrencyFormatter.parse(text));
    }
}
