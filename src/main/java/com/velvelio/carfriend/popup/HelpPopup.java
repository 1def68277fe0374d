package com.velvelio.carfriend.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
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

    /**
     * Below the anchor. The screens anchor it at their menu's help item, which the main screen
     * shows in no bar (its options menu opens as a panel); without an anchor it shows at the top of
     * the screen.
     */
    public void show(View anchor) {
        if (anchor != null) {
            showAsDropDown(anchor);
        } else {
            showAtLocation(((Activity) getContentView().getContext()).getWindow().getDecorView(), Gravity.TOP | Gravity.END, 0, 0);
        }
    }
}
