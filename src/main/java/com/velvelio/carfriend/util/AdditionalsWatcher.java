/*
 * Each edit is parsed back to a number and formatted again, so the field always shows the
 * formatted form.
 */
package com.velvelio.carfriend.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps the number typed into a field grouped by thousands ("12,500") while the user types;
 * CurrencyFormatter.parse reads it back.
 */
public class AdditionalsWatcher implements TextWatcher {

    private final EditText editText;

    public AdditionalsWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // An empty field stays empty instead of being parsed.
        String grouped = text.isEmpty() ? "" : CurrencyFormatter.format(CurrencyFormatter.parse(text));
        if (!grouped.equals(text)) {
            // The watcher is detached during setText, because setText fires afterTextChanged again
            // and would otherwise recurse.
            editText.removeTextChangedListener(this);
            editText.setText(grouped);
            // The caret moves to the end, since setText would otherwise reset it.
            editText.setSelection(grouped.length());
            editText.addTextChangedListener(this);
        }
    }
}
