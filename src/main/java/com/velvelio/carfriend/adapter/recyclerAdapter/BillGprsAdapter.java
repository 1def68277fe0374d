/*
 * Shows a list of bills in a RecyclerView, one row per item with its bill id, payment id and
 * tracking code, plus controls to copy either id and to mark the bill paid. All rows share one
 * layout and one view type. Each bind turns the three texts grey and attaches new click handlers
 * that capture that row's item. A click turns the related text dark and reports to the listener.
 * Clicks do nothing while no listener is set; the listener is read at click time, so one set after
 * binding still receives them.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.model.BillItem;
import com.velvelio.carfriend.util.AppUtils;

import java.util.ArrayList;

public class BillGprsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private ArrayList<BillItem> items;
    private ClickListener listener;

    public BillGprsAdapter(ArrayList<BillItem> items) {

        this.items = items;
        // Stable ids come from getItemId below, which returns the position.
        this.setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bill_gprs, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder instances.
        bindViewHolder((MyViewHolder) holder, position);
    }

    public void bindViewHolder(MyViewHolder holder, int position) {

        BillItem item = items.get(position);

        holder.billIdTV.setText(item.getBillId());

        holder.paymentIdTV.setText(item.getPaymentId());


        // TextUtils.isEmpty treats null and the empty string alike, so either one shows the plain
        // tracking code label; otherwise the code is formatted into the tracking_code_value
        // string.
        if (TextUtils.isEmpty(item.getTrackingCode())) {

            holder.trackingCodeTV.setText(R.string.tracking_code);

        }else {

            holder.trackingCodeTV.setText(AppUtils.context.getString(R.string.tracking_code_value, item.getTrackingCode()));
        }

        // The colours are reset on every bind because a recycled holder may still be dark from a
        // click on an earlier row.
        holder.billIdTV.setTextColor(AppUtils.getColor(R.color.text_grey));

        holder.paymentIdTV.setTextColor(AppUtils.getColor(R.color.text_grey));

        holder.trackingCodeTV.setTextColor(AppUtils.getColor(R.color.text_grey));

        holder.copyBillId.setOnClickListener(v ->{

            if (listener != null) {

                holder.billIdTV.setTextColor(AppUtils.getColor(R.color.text_dark));

                listener.onCopyClicked(v, item.getBillId());
            }
        });

        holder.copyPaymentId.setOnClickListener(v ->{

            if (listener != null) {

                holder.paymentIdTV.setTextColor(AppUtils.getColor(R.color.text_dark));

                listener.onCopyClicked(v, item.getPaymentId());
            }
        });

        holder.paid.setOnClickListener(v ->{

            if (listener != null) {

                holder.trackingCodeTV.setTextColor(AppUtils.getColor(R.color.text_dark));

                listener.onPaidClicked(v, item);
            }
        });

        holder.trackingCodeTV.setOnClickListener(v ->{

            if (listener != null) {

                // The position is read at click time, not captured at bind, so it follows later
                // moves; it can be RecyclerView.NO_POSITION (-1) while the row has no current
                // adapter position.
                listener.onTrackingCodeClicked(holder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position){
        return 1;
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public void setClickListener(ClickListener listener) {
        setListener(listener);
    }

    /** Redraws every row from the list as it is now. */
    public void refresh() {
        notifyDataSetChanged();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.billIdTV)
        TextView billIdTV;

        @BindView(R.id.paymentIdTV)
        TextView paymentIdTV;

        @BindView(R.id.copyBillId)
        View copyBillId;

        @BindView(R.id.copyPaymentId)
        View copyPaymentId;

        @BindView(R.id.paid)
        View paid;

        @BindView(R.id.trackingCodeTV)
        TextView trackingCodeTV;


        MyViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks from a bill row: the text to copy, the item whose paid control was clicked, or the
     * adapter position of a tapped tracking code.
     */
    public interface ClickListener {
        void onCopyClicked(View view, String text);
        void onPaidClicked(View view, BillItem billItem);
        void onTrackingCodeClicked(int off);
    }
}
