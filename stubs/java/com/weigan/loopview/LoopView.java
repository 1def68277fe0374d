package com.weigan.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the LoopView wheel picker (com.weigan:loopview), which no registry serves here.
 * A plain text view that shows the selected item; a tap selects the next item (from the last one
 * back to the first unless setNotLoop was called) and tells the listener. Only the members the
 * app calls.
 */
public class LoopView extends TextView {

    private final List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private boolean loop = true;
    private int selected;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> {
            if (items.isEmpty()) return;
            int next = selected + 1;
            if (next >= items.size()) {
                if (!loop) return;
                next = 0;
            }
            select(next);
            if (listener != null) listener.onItemSelected(next);
        });
    }

    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        select(0);
    }

    public void setNotLoop() {
        loop = false;
    }

    public void setTextSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setInitPosition(int position) {
        select(position);
    }

    private void select(int position) {
        selected = items.isEmpty() ? 0 : Math.max(0, Math.min(position, items.size() - 1));
        setText(items.isEmpty() ? "" : items.get(selected));
    }
}
