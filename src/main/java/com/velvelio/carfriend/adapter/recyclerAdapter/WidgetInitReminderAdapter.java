/*
 * Lists reminders in a RecyclerView as single text rows, each showing the title of its reminder's
 * line. Click handlers are attached once, when a holder is created, and they read the holder's
 * current adapter position at tap time, so they stay correct as rows are recycled or moved. The
 * listener is read on each tap, so it can be set or replaced at any time.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.model.ReminderItem;

import java.util.ArrayList;

/**
 * The services listed in the home screen's widget for setting up reminders, by title. Taps and
 * long taps on a row go to the click listener.
 */
public class WidgetInitReminderAdapter extends RecyclerView.Adapter<WidgetInitReminderAdapter.Holder> {

    public interface OnItemClick {

        /** widgetIndex is 0: the adapter holds one widget's list. */
        void onItemClick(int widgetIndex, int itemIndex, View v);

        void onItemLongClick(int position, View v);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView titleTV;

        Holder(View itemView) {
            super(itemView);
            titleTV = (TextView) itemView;
        }
    }

    /**
     * Shared with the caller, not copied, so the caller's changes show once the adapter is
     * notified.
     */
    private final ArrayList<ReminderItem> reminders;
    private OnItemClick listener;

    public WidgetInitReminderAdapter(ArrayList<ReminderItem> reminders) {
        this.reminders = reminders;
    }

    public void setOnItemClickListener(OnItemClick listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.older_ui_text_row, parent, false));
        // The position is passed on as it is, so while a row is being removed it can be
        // RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener(v -> {
            if (listener != null)
                listener.onItemClick(0, holder.getAdapterPosition(), v);
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null)
                listener.onItemLongClick(holder.getAdapterPosition(), v);
            // The long tap counts as handled only when a listener exists; without one it is not
            // consumed.
            return listener != null;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Every reminder in the list needs a non-null line, or binding its row fails.
        holder.titleTV.setText(reminders.get(position).getLine().getTitle());
    }

    @Override
    public int getItemCount() {
        return reminders.size();
    }
}
