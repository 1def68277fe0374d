package app.core.base.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** One line of text in the main screen's lists. */
public class TextRowHolder extends RecyclerView.ViewHolder {

    public final TextView text;

    public TextRowHolder(ViewGroup parent) {
        super(new TextView(parent.getContext()));
        text = (TextView) itemView;
        text.setPadding(24, 16, 24, 16);
    }
}
