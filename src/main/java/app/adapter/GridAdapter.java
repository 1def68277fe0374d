/*
 * Lists dashboard items as text rows labelled by name and hands the tapped item to the callback.
 * Each bind reads the list by position and sets a fresh listener, so holders reused by the
 * recycler report the item they now show.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.database.model.DynamicModel_Save;
import com.velvelio.carfriend.mvvm.viewModel.callback.DynamicCallback;

import java.util.List;

import app.core.base.adapter.TextRowHolder;

/** The dashboard grid: the sub-categories of the dashboard item; a tap hands one to the callback. */
public class GridAdapter extends RecyclerView.Adapter<TextRowHolder> {

    public final List<DynamicModel_Save> items;
    public final String type;
    public final DynamicCallback callback;

    public GridAdapter(List<DynamicModel_Save> items, String type, DynamicCallback callback) {
        this.items = items;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public TextRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextRowHolder(parent);
    }

    @Override
    public void onBindViewHolder(TextRowHolder holder, int position) {
        // The callback receives the item captured here, not the one at the holder's position at
        // tap time, so after an unnotified list change a tap reports the item as it was bound.
        DynamicModel_Save item = items.get(position);
        holder.text.setText(item.getName());
        holder.itemView.setOnClickListener(v -> callback.onReceive(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
