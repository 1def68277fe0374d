package com.velvelio.carfriend.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.model.FaultItem;

import java.util.ArrayList;

/**
 * The faults of the fault detection list by title: a bookmarked fault (status 1) carries the
 * bookmark mark, the fault last opened is in bold.
 */
public class ItemAdapter extends ArrayAdapter<FaultItem> {

    public ItemAdapter(Context context, ArrayList<FaultItem> items) {
        super(context, R.layout.older_ui_text_row, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        FaultItem item = getItem(position);
        row.setText(item.getTitle().trim());
        row.setTypeface(null, item.isLastSeen() ? Typeface.BOLD : Typeface.NORMAL);
        row.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.getStatus() == 1 ? R.drawable.liked_shape : 0, 0);
        return row;
    }
}
