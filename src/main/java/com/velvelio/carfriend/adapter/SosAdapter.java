package com.velvelio.carfriend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.model.SosItem;

import java.util.ArrayList;

/**
 * The emergency numbers, each with its title and the number as shown; the one last called is
 * highlighted. A null entry (the list's end) is an empty row.
 */
public class SosAdapter extends ArrayAdapter<SosItem> {

    public SosAdapter(Context context, ArrayList<SosItem> items) {
        super(context, R.layout.older_sos_row, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.older_sos_row, parent, false);
        SosItem item = getItem(position);
        ((TextView) row.findViewById(R.id.titleTV)).setText(item == null ? "" : item.getTitle());
        ((TextView) row.findViewById(R.id.phoneNoTV)).setText(item == null ? "" : item.getShowingPhoneNo());
        row.setBackgroundColor(item != null && item.isSelected() ? 0x221565C0 : 0);
        return row;
    }
}
