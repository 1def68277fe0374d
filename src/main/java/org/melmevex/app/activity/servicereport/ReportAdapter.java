/*
 * Shows the service report rows in a RecyclerView. setItems replaces the whole list and redraws
 * it. Each row is inflated from user_row_report with this adapter as its listener, and binding
 * hands the row the report at its position.
 */
package org.melmevex.app.activity.servicereport;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.melmevex.app.R;
import org.melmevex.app.model.ReportModel;
import org.melmevex.app.viewholder.servicereport.ReportListener;
import org.melmevex.app.viewholder.servicereport.ServiceReportViewHolder;

/**
 * The report list: one row per ordered service.
 */
public class ReportAdapter extends RecyclerView.Adapter<ServiceReportViewHolder> implements ReportListener {

    private final List<ReportModel> items = new ArrayList<>();

    @Inject
    public ReportAdapter() {
    }

    /**
     * The reports are copied into items, so later changes to the caller's list don't reach the
     * rows until setItems is called again; an empty list clears the screen.
     */
    public void setItems(List<ReportModel> reports) {
        items.clear();
        items.addAll(reports);
        notifyDataSetChanged();
    }

    @Override
    public ServiceReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing this makes the adapter the listener of every row it creates.
        return new ServiceReportViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.user_row_report, parent, false), this);
    }

    @Override
    public void onBindViewHolder(ServiceReportViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
