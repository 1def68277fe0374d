/*
 * Shows one vehicle's reminders as plain text rows, one TextRowHolder per reminder in list order,
 * each showing the reminder's title.
 */
package app.core.base.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.database.model.ReminderModel_Save;
import com.velvelio.carfriend.database.model.VehicleModel_Save;

import java.util.List;

/** The reminders card of the home screen: the reminders of the vehicle on the pager. */
public class ReminderAdapter extends RecyclerView.Adapter<TextRowHolder> {

    public final VehicleModel_Save vehicle;
    public final List<ReminderModel_Save> reminders;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show once the
     * adapter is notified.
     */
    public ReminderAdapter(VehicleModel_Save vehicle, List<ReminderModel_Save> reminders) {
        this.vehicle = vehicle;
        this.reminders = reminders;
    }

    @Override
    public TextRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextRowHolder(parent);
    }

    @Override
    public void onBindViewHolder(TextRowHolder holder, int position) {
        holder.text.setText(reminders.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder, which indexes the list with no check,
        // is never reached for it.
        return reminders == null ? 0 : reminders.size();
    }
}
