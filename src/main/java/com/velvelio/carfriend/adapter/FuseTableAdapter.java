/*
 * Fills each row with a table's title, replacing the text ArrayAdapter sets, and with a weight
 * taken from isSelected.
 */
package com.velvelio.carfriend.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.model.FuseTable;

import java.util.ArrayList;

/**
 * The fuse tables of a car by title; the one last opened is shown in bold.
 */
public class FuseTableAdapter extends ArrayAdapter<FuseTable> {

    public FuseTableAdapter(Context context, ArrayList<FuseTable> tables) {
        super(context, R.layout.older_ui_text_row, tables);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter reuses or inflates older_ui_text_row; for this adapter to work, that
        // layout's root must be a TextView.
        TextView row = (TextView) super.getView(position, convertView, parent);
        FuseTable table = getItem(position);
        row.setText(table.getTitle());
        // Set in both cases because rows are recycled; otherwise a bold row reused for another
        // table would stay bold.
        row.setTypeface(null, table.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
        return row;
    }
}
