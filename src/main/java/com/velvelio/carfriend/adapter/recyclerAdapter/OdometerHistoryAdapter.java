/*
 * Shows a list of odometer entries in a RecyclerView, one row each with a date and a reading.
 * onCreateViewHolder inflates a row, MyViewHolder binds its views through ButterKnife, and
 * onBindViewHolder fills the texts and installs click listeners. Those listeners forward the row's
 * current adapter position to an OdometerClickListener given through setListener. The adapter
 * reads the list it was handed but never changes it, so deletes and edits are left to the listener
 * and the list's owner.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.model.OdometerEntry;
import com.velvelio.carfriend.util.date.CalendarDate;
import com.velvelio.carfriend.util.date.DateFormatter;
import com.velvelio.carfriend.util.date.DateUtils;

import java.util.ArrayList;

public class OdometerHistoryAdapter extends  BaseRecyclerAdapter
{
    private ArrayList<OdometerEntry> odometers;
    private MainActivity activity;

    private OdometerClickListener listener;

    public OdometerHistoryAdapter(MainActivity activity, ArrayList<OdometerEntry> odometers)
    {
        // Stable ids rely on getItemId returning a distinct, unchanging id for each entry, taken
        // here from the entry's getId.
        setHasStableIds(true);
        this.odometers = odometers;
        this.activity = activity;
    }

    public long getItemId(int position) { return odometers.get(position).getId(); }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return inflateViewHolder(parent, viewType); }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) { return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_odometer_history, parent, false)); }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolderAbs, int position) {
        final MyViewHolder holder = (MyViewHolder) viewHolderAbs;
        OdometerEntry entry = odometers.get(position);

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, not when the row was bound, so a
                // row that has moved still reports its current index; NO_POSITION, as during
                // removal, is ignored.
                if(listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                    listener.onDelete(holder.getAdapterPosition());
            }
        });
        holder.dateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                    listener.onDateClick(holder.getAdapterPosition(), holder.dateTV);
            }
        });
        holder.odometerTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                    listener.onOdometerClick(holder.getAdapterPosition(), holder.odometerTV);
            }
        });

        CalendarDate date = DateUtils.toDate(entry.getDate());
        DateFormatter formatter = DateUtils.getFormatter(date);
        // Text is the formatter's label, two spaces, then the date, for example a label followed
        // by the formatted date string.
        holder.dateTV.setText(String.format("%s  %s", formatter.getLabel(), date.toString()));
        // The reading is inserted into the odometer_abbreviation_value string resource.
        holder.odometerTV.setText(activity.getString(R.string.odometer_abbreviation_value, entry.getOdometer()));
    }

    @Override
    public int getItemCount() { return odometers.size(); }

    public void setListener(OdometerClickListener listener) { this.listener = listener; }

    /**
     * Every row uses the same layout, so one view type suffices.
     */
    @Override
    public int getItemViewType(int position) { return 0; }

    //-------- Classes -------
    public interface OdometerClickListener{
        /**
         * Indices passed to all three callbacks are adapter positions into the odometer list.
         */
        void onDelete(int index);
        void onOdometerClick(int index, View odometerTV);
        void onDateClick(int index, View dateTV);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container) ViewGroup mContainer;
        @BindView(R.id.odometerTV) TextView odometerTV;
        @BindView(R.id.dateTV) TextView dateTV;
        @BindView(R.id.delete) View delete;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
