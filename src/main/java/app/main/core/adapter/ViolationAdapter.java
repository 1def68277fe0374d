package app.main.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.database.model.VioInquiryItem;
import com.velvelio.carfriend.mvvm.viewModel.callback.CopyClickCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.ViolationCallback;
import com.velvelio.carfriend.persian.R;

import java.util.List;

import app.util.AppUtils;

/** The violations of an inquiry; a row's buttons copy its bill id or pay it. */
public class ViolationAdapter extends RecyclerView.Adapter<ViolationAdapter.Holder> {

    public final List<VioInquiryItem> violations;
    public final CopyClickCallback copyCallback;
    public final ViolationCallback violationCallback;

    public ViolationAdapter(List<VioInquiryItem> violations, CopyClickCallback copyCallback, ViolationCallback violationCallback) {
        this.violations = violations;
        this.copyCallback = copyCallback;
        this.violationCallback = violationCallback;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView text;
        final View copy;
        final View pay;

        Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.rowViolationText);
            copy = itemView.findViewById(R.id.rowViolationCopy);
            pay = itemView.findViewById(R.id.rowViolationPay);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_vio_inquiry, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        VioInquiryItem item = violations.get(position);
        holder.text.setText(item.getType() + "  " + item.getPr_date() + "  " + AppUtils.formatMoney((long) item.getAmount()));
        holder.copy.setOnClickListener(v -> copyCallback.onCopyClicked(v, item.getBillId()));
        holder.pay.setOnClickListener(v -> violationCallback.onReceive(item));
    }

    @Override
    public int getItemCount() {
        return violations == null ? 0 : violations.size();
    }
}
