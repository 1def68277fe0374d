/*
 * Binds each saved payment to a row that shows its bill id and payment id. The row's two buttons
 * call the delete or tracking callback with that row's payment. The adapter holds the list by
 * reference, so after changing the list the owner must call the adapter's notify methods. A null
 * list shows no rows.
 */
package app.payment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.database.model.PaymentModel_Save;
import com.velvelio.carfriend.mvvm.viewModel.callback.PaymentCallback;
import com.velvelio.carfriend.persian.R;

import java.util.List;

/** The saved payments, one row each, with a delete and a tracking button. */
public class PaymentListAdapter extends RecyclerView.Adapter<PaymentListAdapter.Holder> {

    /**
     * Read on every bind and every count; may be null.
     */
    public final List<PaymentModel_Save> payments;
    public final PaymentCallback deleteCallback;
    public final PaymentCallback trackingCallback;

    public PaymentListAdapter(List<PaymentModel_Save> payments, PaymentCallback deleteCallback, PaymentCallback trackingCallback) {
        this.payments = payments;
        this.deleteCallback = deleteCallback;
        this.trackingCallback = trackingCallback;
    }

    /**
     * Looks up the row's three views once per inflated row, so rebinding does not search the
     * layout again.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        final TextView text;
        final View track;
        final View delete;

        Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.rowPaymentText);
            track = itemView.findViewById(R.id.rowPaymentTrack);
            delete = itemView.findViewById(R.id.rowPaymentDelete);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_payment_bill, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The listeners are set again on every bind, so a recycled row's buttons act on the
        // payment it shows now, not the one it showed before.
        PaymentModel_Save payment = payments.get(position);
        // For example, bill id 123 and payment id 456 show as "123 / 456".
        holder.text.setText(payment.getBillId() + " / " + payment.getPaymentId());
        holder.track.setOnClickListener(v -> trackingCallback.onReceive(payment));
        holder.delete.setOnClickListener(v -> deleteCallback.onReceive(payment));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called for it.
        return payments == null ? 0 : payments.size();
    }
}
