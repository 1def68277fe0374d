/*
 * Lists basket lines as text showing the product title, its count and the line total. When an
 * increase callback is set, every row shows plus, minus and delete controls; these edit the model
 * in place and pass it to the matching callback. Without one, the controls are hidden, and the
 * one-argument constructor builds this read-only form. Visibility depends only on
 * increaseCallback, so an editable adapter needs all three callbacks set.
 */
package app.adapter.basket;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.mvvm.network.apiModel.BasketProductDetailModel;
import com.velvelio.carfriend.mvvm.viewModel.callback.BasketProductCallback;
import com.velvelio.carfriend.persian.R;

import java.util.List;

import app.store.product.PriceUtils;
import app.util.AppUtils;

/**
 * The basket's products with their counts. With callbacks, + and - change the row's count before
 * handing the row on, and delete hands it on; without them the list is read-only.
 */
public class BasketAdapter extends RecyclerView.Adapter<BasketAdapter.Holder> {

    public final List<BasketProductDetailModel> items;
    public final BasketProductCallback increaseCallback;
    public final BasketProductCallback decreaseCallback;
    public final BasketProductCallback deleteCallback;

    public BasketAdapter(List<BasketProductDetailModel> items) {
        this(items, null, null, null);
    }

    public BasketAdapter(List<BasketProductDetailModel> items, BasketProductCallback increaseCallback,
                         BasketProductCallback decreaseCallback, BasketProductCallback deleteCallback) {
        this.items = items;
        this.increaseCallback = increaseCallback;
        this.decreaseCallback = decreaseCallback;
        this.deleteCallback = deleteCallback;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView text;
        final View plus;
        final View minus;
        final View delete;

        Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.rowBasketText);
            plus = itemView.findViewById(R.id.rowBasketPlus);
            minus = itemView.findViewById(R.id.rowBasketMinus);
            delete = itemView.findViewById(R.id.rowBasketDelete);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_store_basket, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BasketProductDetailModel item = items.get(position);
        // The line total is unit price times count: a unit of 25000 with count 3 gives 75000,
        // formatted by AppUtils.formatMoney. A count changed by plus or minus is not redrawn here,
        // so the callback's receiver must refresh the list for this text to update.
        holder.text.setText(item.getProduct().getTitle() + " × " + item.getCount() + "  "
                + AppUtils.formatMoney(PriceUtils.getProductPrice(item.getProduct()) * item.getCount(), true));
        // One flag sets all three controls. Their listeners are still attached when hidden, but
        // gone views get no clicks, so the null callbacks are not reached.
        int editable = increaseCallback != null ? View.VISIBLE : View.GONE;
        holder.plus.setVisibility(editable);
        holder.minus.setVisibility(editable);
        holder.delete.setVisibility(editable);
        holder.plus.setOnClickListener(v -> {
            // The count is raised on the shared model before the callback, so the receiver sees
            // the new count.
            item.count++;
            increaseCallback.onReceive(item);
        });
        holder.minus.setOnClickListener(v -> {
            // Minus stops at 1: at a count of 1 nothing changes and no callback fires, so a line
            // is removed only through delete.
            if (item.count > 1) {
                item.count--;
                decreaseCallback.onReceive(item);
            }
        });
        holder.delete.setOnClickListener(v -> deleteCallback.onReceive(item));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
