package br.com.mauker.materialsearchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Stand-in for the search view library's MaterialSearchView (a modified build of it that no
 * registry serves): a text field over the screen that opens and closes. Only the members the app
 * calls.
 */
public class MaterialSearchView extends FrameLayout {

    private final EditText input;
    private boolean open;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(View.GONE);
    }

    public boolean isOpen() {
        return open;
    }

    public void openSearch() {
        open = true;
        setVisibility(View.VISIBLE);
        input.requestFocus();
    }

    public void closeSearch() {
        open = false;
        input.setText("");
        setVisibility(View.GONE);
    }
}
