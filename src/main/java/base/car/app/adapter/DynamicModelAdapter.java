package base.car.app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.database.model.DynamicModel_Save;

import java.util.List;

import app.core.base.adapter.TextRowHolder;

/** The messages and ads cards when they hold categories: one card per category name. */
public class DynamicModelAdapter extends RecyclerView.Adapter<TextRowHolder> {

    public final List<DynamicModel_Save> items;

    public DynamicModelAdapter(List<DynamicModel_Save> items) {
        this.items = items;
    }

    @Override
    public TextRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextRowHolder(parent);
    }

    @Override
    public void onBindViewHolder(TextRowHolder holder, int position) {
        holder.text.setText(items.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
