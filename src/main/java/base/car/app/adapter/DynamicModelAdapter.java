/*
 * Binds each category's name into a shared text row and decides on each tap who handles it: the
 * callback when one was given, otherwise the main screen reached through the view's context.
 */
package base.car.app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.database.model.DynamicModel_Save;
import com.velvelio.carfriend.mvvm.viewModel.callback.DynamicCallback;

import java.util.List;

import app.core.base.adapter.TextRowHolder;

/**
 * Categories, one row each by name; a tap hands the category to the callback (on the home cards:
 * the main screen lists what the category holds).
 */
public class DynamicModelAdapter extends RecyclerView.Adapter<TextRowHolder> {

    /**
     * Held by reference, so changes to the list show only after the adapter is notified; it must
     * not be null, since getItemCount reads its size.
     */
    public final List<DynamicModel_Save> items;
    public final DynamicCallback callback;

    public DynamicModelAdapter(List<DynamicModel_Save> items) {
        this(items, null);
    }

    public DynamicModelAdapter(List<DynamicModel_Save> items, DynamicCallback callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public TextRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextRowHolder(parent);
    }

    @Override
    public void onBindViewHolder(TextRowHolder holder, int position) {
        DynamicModel_Save item = items.get(position);
        holder.text.setText(item.getName());
        // Set again on every bind, so a recycled row always opens the category it now shows.
        holder.itemView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onReceive(item);
            } else {
                // With no callback, DynamicDetailAdapter.mainActivity unwraps the view's context
                // until it reaches MainActivity.
                DynamicDetailAdapter.mainActivity(v).showVehicleList(item.getName(), true, item.getUuid(), false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
