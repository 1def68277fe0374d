package com.velvelio.carfriend.dialog;

import android.content.Context;
import android.text.InputType;

/**
 * Asks for a free text of several lines, such as a note, under the given title.
 */
public class NoteDialog extends BaseInputDialog {

    public NoteDialog(Context context, String title, String text, String hint, AlertListener listener) {
        super(context, title, text, listener);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        input.setHint(hint);
    }
}
