package br.com.mauker.materialsearchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the search view library's MaterialSearchView (a modified build of it that no
 * registry serves): a text field over the screen that opens and closes, submits its text with the
 * keyboard's action key and shows a progress bar. It shows no suggestions (the app adds none).
 * Only the members the app calls.
 */
public class MaterialSearchView extends LinearLayout {

    /** Submitted and changed text. */
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    /** The view opening and closing. */
    public interface SearchViewListener {
        void onSearchViewOpened();

        void onSearchViewClosed();
    }

    /** The back arrow of the open view (the modified build's addition). */
    public interface OnSearchBackListener {
        void onSearchBacked();
    }

    /** A tap on a suggestion. */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    private final EditText input;
    private final ProgressBar progress;
    private final List<String> suggestions = new ArrayList<>();
    private boolean open;
    private OnQueryTextListener queryListener;
    private SearchViewListener viewListener;
    private OnSearchBackListener backListener;
    private OnItemClickListener itemClickListener;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TextView back = new TextView(context);
        back.setText("<");
        back.setOnClickListener(v -> {
            if (backListener != null) backListener.onSearchBacked();
            else closeSearch();
        });
        input = new EditText(context);
        input.setSingleLine();
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (queryListener != null) queryListener.onQueryTextSubmit(input.getText().toString());
            return true;
        });
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(back);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(progress);
        setVisibility(View.GONE);
    }

    public boolean isOpen() {
        return open;
    }

    public void openSearch() {
        open = true;
        setVisibility(View.VISIBLE);
        input.requestFocus();
        if (viewListener != null) viewListener.onSearchViewOpened();
    }

    public void closeSearch() {
        open = false;
        input.setText("");
        setProgress(false);
        setVisibility(View.GONE);
        if (viewListener != null) viewListener.onSearchViewClosed();
    }

    /** Shows the text; with submit, hands it to the query listener as if the user searched it. */
    public void setQuery(CharSequence query, boolean submit) {
        input.setText(query);
        if (submit && queryListener != null) queryListener.onQueryTextSubmit(query.toString());
    }

    public void setProgress(boolean show) {
        progress.setVisibility(show ? VISIBLE : GONE);
    }

    public String getSuggestionAtPosition(int position) {
        return suggestions.get(position);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryListener = listener;
    }

    public void setSearchViewListener(SearchViewListener listener) {
        viewListener = listener;
    }

    public void setOnSearchBackListener(OnSearchBackListener listener) {
        backListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
