package base.car.app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.database.model.DynamicDetailModel_Save;

import java.util.List;

import app.core.base.adapter.TextRowHolder;

/** The messages and ads cards when they hold posts: one card per post, under its category. */
public class DynamicDetailAdapter extends RecyclerView.Adapter<TextRowHolder> {

    public final List<DynamicDetailModel_Save> items;

    public DynamicDetailAdapter(List<DynamicDetailModel_Save> items) {
        this.items = items;
    }

    @Override
    public TextRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextRowHolder(parent);
    }

    @Override
    public void onBindViewHolder(TextRowHolder holder, int position) {
        DynamicDetailModel_Save item = items.get(position);
        holder.text.setText(item.getCategory() != null ? item.getCategory().getName() + " #" + item.getId() : String.valueOf(item.getId()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
