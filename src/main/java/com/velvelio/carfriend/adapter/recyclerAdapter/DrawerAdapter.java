package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.model.DrawerItem;

import java.util.List;

/**
 * The entries of the older main screen's drawer, each named by the tag of the screen it shows;
 * the entry of the screen shown is in bold. A tap hands the entry to the listener.
 */
public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.Holder> {

    public interface DrawerItemListener {

        /** The entry was tapped. */
        void a(DrawerItem item);

        /** An entry known only by its tag was chosen. */
        void a(String tag);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView titleTV;

        Holder(View itemView) {
            super(itemView);
            titleTV = (TextView) itemView;
        }
    }

    private final LayoutInflater inflater;
    private final List<DrawerItem> items;
    private DrawerItemListener listener;
    private String selectedTag;

    public DrawerAdapter(Context context, List<DrawerItem> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /** Sets the listener. */
    public void a(DrawerItemListener listener) {
        this.listener = listener;
    }

    /** Marks the entry of the screen with this tag as the one shown. */
    public void a(String tag) {
        selectedTag = tag;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = new Holder(inflater.inflate(R.layout.older_ui_text_row, parent, false));
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION)
                listener.a(items.get(position));
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String tag = items.get(position).e().aq();
        holder.titleTV.setText(tag);
        holder.titleTV.setTypeface(null, tag.equals(selectedTag) ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
