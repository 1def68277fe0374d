package com.velvelio.carfriend.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup with the given content (a help text, a short list) below an anchor view. A touch
 * outside or back closes it.
 */
public class HelpPopup extends PopupWindow {

    public HelpPopup(Context context, View content) {
        super(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setElevation(8 * context.getResources().getDisplayMetrics().density);
        setOutsideTouchable(true);
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
