package com.velvelio.carfriend.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.model.ListItem;

import java.util.ArrayList;

/**
 * The rows of the backup chooser: one text per backup file, and the header above the automatic
 * backups.
 */
public class DbFileAdapter extends ArrayAdapter<ListItem> {

    public DbFileAdapter(Context context, ArrayList<ListItem> items) {
        super(context, R.layout.older_ui_text_row, items);
    }

    public ListItem getListItem(int position) {
        return getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getText());
        return row;
    }
}
