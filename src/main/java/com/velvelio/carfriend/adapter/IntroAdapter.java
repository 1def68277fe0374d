package com.velvelio.carfriend.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.model.FaultDetectionItem;
import com.velvelio.carfriend.util.TextHighlighter;

import java.util.ArrayList;

/**
 * The entries of the component introduction by title, with the words of the current search (none
 * when null) highlighted.
 */
public class IntroAdapter extends ArrayAdapter<FaultDetectionItem> {

    private String[] searchTerms;

    public IntroAdapter(Context context, ArrayList<FaultDetectionItem> items) {
        super(context, R.layout.older_ui_text_row, items);
    }

    /** Takes effect with the next notifyDataSetChanged(). */
    public void setSearchTerms(String[] searchTerms) {
        this.searchTerms = searchTerms;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(TextHighlighter.highlight(searchTerms, getItem(position).getTitle().trim()));
        return row;
    }
}
