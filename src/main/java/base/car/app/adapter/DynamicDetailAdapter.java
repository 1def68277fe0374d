package base.car.app.adapter;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.model.DynamicDetailModel_Save;
import com.velvelio.carfriend.mvvm.viewModel.callback.DynamicDetailCallback;

import java.util.List;

import app.core.base.adapter.TextRowHolder;
import app.ui.detail.DetailFragment2;

/**
 * Posts or products, one row each by title; a tap hands the item to the callback (on the home
 * cards: the main screen shows the post, or the product).
 */
public class DynamicDetailAdapter extends RecyclerView.Adapter<TextRowHolder> {

    public final List<DynamicDetailModel_Save> items;
    public final DynamicDetailCallback callback;

    public DynamicDetailAdapter(List<DynamicDetailModel_Save> items) {
        this(items, null);
    }

    public DynamicDetailAdapter(List<DynamicDetailModel_Save> items, DynamicDetailCallback callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public TextRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextRowHolder(parent);
    }

    @Override
    public void onBindViewHolder(TextRowHolder holder, int position) {
        DynamicDetailModel_Save item = items.get(position);
        holder.text.setText(item.getTitle());
        holder.itemView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onReceive(item);
            } else {
                open(mainActivity(v), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Shows a product on the store's product page, any other item on the post page. */
    public static void open(MainActivity activity, DynamicDetailModel_Save item) {
        if ("product".equals(item.getPostType())) {
            activity.showDetail(item, true);
        } else {
            DetailFragment2.open(activity, item);
        }
    }

    static MainActivity mainActivity(View view) {
        Context context = view.getContext();
        while (!(context instanceof MainActivity)) context = ((ContextWrapper) context).getBaseContext();
        return (MainActivity) context;
    }
}
