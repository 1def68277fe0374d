/*
 * Generic one-line list. The label function turns each item into its row text, and the click
 * consumer receives the tapped item. The store screens use it for different item types by
 * supplying these two functions.
 */
package app.adapter.store;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.persian.R;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * The rows of the store's lists (banners, categories, products, orders): one line of text per item;
 * a tap hands the item on.
 */
public class StoreRowAdapter<T> extends RecyclerView.Adapter<StoreRowAdapter.Holder> {

    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder never reads it.
     */
    public final List<T> items;
    private final Function<T, String> label;
    private final Consumer<T> onClick;

    public StoreRowAdapter(List<T> items, Function<T, String> label, Consumer<T> onClick) {
        this.items = items;
        this.label = label;
        this.onClick = onClick;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout's root must be a TextView, since it is cast directly and also serves as
        // the click target.
        return new Holder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.row_store_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T item = items.get(position);
        holder.text.setText(label.apply(item));
        // The listener is reset on each bind, so a recycled row hands on the item it currently
        // shows.
        holder.text.setOnClickListener(v -> onClick.accept(item));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
