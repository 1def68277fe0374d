/*
 * Supplies list rows for a list of shortcut items, each showing an icon, a checked or unchecked
 * box image and a title. A row view is inflated only when none is passed for reuse, and its holder
 * is kept as the view's tag. Every call then sets all three views from the item, so a reused row
 * keeps nothing from its previous item.
 */
package com.velvelio.carfriend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.model.ShortcutItem;

import java.util.ArrayList;

public class ShortcutRowAdapter extends BaseAdapter {

    private ArrayList<ShortcutItem> items;
    private Context context;

    public ShortcutRowAdapter(Context context, ArrayList<ShortcutItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow the order of the items in the list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        ShortcutItem item = items.get(i);

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_shortcut_row, null);

            ViewHolder holder = new ViewHolder(view);

            view.setTag(holder);

        }

        ViewHolder holder = (ViewHolder) view.getTag();

        holder.icon.setImageResource(item.getIconResId());

        // The box is one of two drawable images, chosen by the item's checked flag; it is not a
        // checkbox widget.
        holder.checkbox.setImageResource(item.isChecked() ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);

        holder.titleTV.setText(item.getTitle());

        return view;
    }

    class ViewHolder {

        @BindView(R.id.image)
        ImageView icon;

        @BindView(R.id.checkbox)
        ImageView checkbox;

        @BindView(R.id.titleTV)
        TextView titleTV;

        public ViewHolder(View holder) {

            ButterKnife.bind(this, holder);
        }
    }
}
