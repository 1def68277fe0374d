/*
 * Shows one text row per button in the list, labelled with its title, and passes the tapped button
 * to the callback. Rows are read from the list by position, so the list must not change without
 * the adapter being notified.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.mvvm.network.apiModel.MainButtonsModel;
import com.velvelio.carfriend.mvvm.viewModel.callback.MainButtonsCallback;

import java.util.List;

import app.core.base.adapter.TextRowHolder;

/** The main buttons the server sends: a tap hands the button to the callback. */
public class CircleAdapter extends RecyclerView.Adapter<TextRowHolder> {

    public final String type;
    public final List<MainButtonsModel> buttons;
    public final MainButtonsCallback callback;

    public CircleAdapter(String type, List<MainButtonsModel> buttons, MainButtonsCallback callback) {
        this.type = type;
        this.buttons = buttons;
        this.callback = callback;
    }

    @Override
    public TextRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextRowHolder(parent);
    }

    @Override
    public void onBindViewHolder(TextRowHolder holder, int position) {
        // The button is captured at each bind and the listener is replaced every time, so a
        // recycled holder reports the button it currently shows.
        MainButtonsModel button = buttons.get(position);
        holder.text.setText(button.getTitle());
        holder.itemView.setOnClickListener(v -> callback.onReceive(button));
    }

    @Override
    public int getItemCount() {
        // The row count is the list's current size, read on each layout pass.
        return buttons.size();
    }
}
