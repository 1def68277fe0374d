/*
 * Binds each inquiry item to a row_vio_inquiry_activity row through data binding and gives every
 * row the same two callbacks, so the layout's own expressions decide what a tap does. Each bind
 * reads the list by position. The count treats a null list as empty, so no rows are shown for it.
 */
package app.main.core.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.database.model.VioInquiryItem;
import com.velvelio.carfriend.mvvm.viewModel.callback.CopyClickCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.ViolationCallback;
import com.velvelio.carfriend.persian.R;

import java.util.List;

import app.databinding2.ViolationItemBinding;

/** The violations of an inquiry; a row's buttons copy its bill or payment id or pay it. */
public class ViolationAdapter extends RecyclerView.Adapter<ViolationAdapter.Holder> {

    /**
     * The caller's list is held as given, not copied, so after changing it the owner must notify
     * the adapter or the row count and contents drift apart.
     */
    public final List<VioInquiryItem> violations;
    public final CopyClickCallback copyCallback;
    public final ViolationCallback violationCallback;

    public ViolationAdapter(List<VioInquiryItem> violations, CopyClickCallback copyCallback, ViolationCallback violationCallback) {
        this.violations = violations;
        this.copyCallback = copyCallback;
        this.violationCallback = violationCallback;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ViolationItemBinding binding;

        Holder(ViolationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row itself; the holder keeps
        // the binding so each bind reaches the views without a lookup.
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_vio_inquiry_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.binding.setItem(violations.get(position));
        holder.binding.setCopyClickCallback(copyCallback);
        holder.binding.setViolationCallback(violationCallback);
        // Applies the new item, and both callbacks, at once instead of on the next frame, so a
        // recycled row is not measured with its previous item's values.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return violations == null ? 0 : violations.size();
    }
}
