/*
 * Shows one row per ViolationItem with its details, a payment action and two copy buttons. The
 * hosting code sets an ActionListener that receives payment taps and copy taps with the tapped
 * view and the id to copy, and may set a translations array that TextHighlighter applies to the
 * type, city, place and explanation texts. On each bind the payment action is checked against
 * PaymentStore, and a record for the same bill and payment ids that is marked paid turns it into a
 * green paid label. refresh and refreshList both redraw every row.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.data.PaymentStore;
import com.velvelio.carfriend.model.FineRecord;
import com.velvelio.carfriend.model.ViolationItem;
import com.velvelio.carfriend.util.CurrencyFormatter;
import com.velvelio.carfriend.util.TextHighlighter;

import java.util.ArrayList;

public class VioGprsInquiryItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>

 {
     /**
      * Set through setListener; copy taps do nothing while it is null.
      */
     private ActionListener listener;

     public interface ActionListener {
        void onPaymentClick(ViolationItem item);

        void onCopy(View anchor, String billId);
    }

    private Context context;
    private ArrayList<ViolationItem> items;
    /**
     * Passed unchanged to TextHighlighter on each bind; a new array shows only once rows are
     * rebound, for example by refresh.
     */
    private String[] translations;

    public VioGprsInquiryItemAdapter(Context context, ArrayList<ViolationItem> items) {
        this.context = context;
        this.items = items;
        setHasStableIds(true);
    }

    public void setTranslations(String[] translations) {
        this.translations = translations;
    }

    @Override
    public long getItemId(int position) {
        // A null entry gets -1; otherwise the record's own id serves as its stable id.
        return items.get(position) != null ? items.get(position).getId() : -1L;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_vio_inquiry_gprs, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        MyViewHolder myHolder = (MyViewHolder) holder;
        final ViolationItem obj = items.get(position);
        // Set on every bind so the tap reports the item now in this row.
        myHolder.payment.setOnClickListener(v -> listener.onPaymentClick(obj));
        // A paid-record lookup needs both ids; without either, the default payment label is shown.
        if(!TextUtils.isEmpty(obj.getBillId()) && !TextUtils.isEmpty(obj.getPaymentId()))
        {
            FineRecord fineRecord = PaymentStore.getInstance().findRecord(obj.getBillId(), obj.getPaymentId());
            if(fineRecord != null && fineRecord.isPaid())
            {
                String paidText;
                // Without a tracking code a generic saved-as-paid text is shown; otherwise the
                // code is put into the label.
                if(TextUtils.isEmpty(fineRecord.getTrackingCode()))
                    paidText = com.velvelio.carfriend.util.AppUtils.appContext.getString(R.string.saved_in_paid_items);
                else
                    paidText = com.velvelio.carfriend.util.AppUtils.appContext.getString(R.string.paid_tracking_code_value,fineRecord.getTrackingCode());
                myHolder.payment.setText(paidText);
                myHolder.payment.setTextColor(com.velvelio.carfriend.util.AppUtils.getColor(R.color.green));
                myHolder.payment.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.tick_green,0);
            }
            else
            {
                // Text, colour and icon are all set on each bind, so no paid styling survives from
                // an earlier bind of this holder.
                myHolder.payment.setText(R.string.payment);
                myHolder.payment.setTextColor(com.velvelio.carfriend.util.AppUtils.getColor(R.color.primary));
                myHolder.payment.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.payment,0);
            }
        }
        else
        {
            myHolder.payment.setText(R.string.payment);
            myHolder.payment.setTextColor(com.velvelio.carfriend.util.AppUtils.getColor(R.color.primary));
            myHolder.payment.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.payment,0);
        }
        myHolder.copyBillId.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCopy(v, obj.getBillId());
            }
        });
        myHolder.copyPaymentId.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCopy(v, obj.getPaymentId());
            }
        });
        myHolder.cityTV.setText(TextHighlighter.highlight(translations, obj.getCity()));
        myHolder.placeTV.setText(TextHighlighter.highlight(translations, context.getString(R.string.violation_place_value, obj.getPlace())));
        // Falls back to the alternative explanation when the main one is empty.
        myHolder.explainTV.setText(TextHighlighter.highlight(translations,context.getString(R.string.violation_explain_value, TextUtils.isEmpty(obj.getExplanation()) ? obj.getExplanationFallback() : obj.getExplanation())));
        myHolder.typeTV.setText(TextHighlighter.highlight(translations, obj.getType()));
        myHolder.serialTV.setText(context.getString(R.string.serial_value, obj.getSerial()));
        myHolder.billIdTV.setText(context.getString(R.string.bill_id_value, obj.getBillId()));
        String paymentIdText = obj.getPaymentId();
        // All-digit ids pass through Long.valueOf to drop leading zeros, so '000123' shows as
        // '123'; a digit string beyond the long range makes Long.valueOf throw.
        if(paymentIdText.matches("\\d+"))
            paymentIdText = String.valueOf(Long.valueOf(paymentIdText));
        myHolder.paymentIdTV.setText(context.getString(R.string.payment_id_value, paymentIdText));
        myHolder.violationCodeTV.setText(context.getString(R.string.violation_code_value, obj.getViolationCode()));
        myHolder.dateTV.setText(obj.getDate().toString());
        // -1 marks an unknown amount and shows '?'.
        myHolder.amountTV.setText(obj.getAmount() != -1 ? CurrencyFormatter.format(obj.getAmount()) : "?");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /** Redraws every row from the list as it is now. */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Same as refresh.
     */
    public void refreshList() {
        refresh();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container)
        ViewGroup mContainer;
        @BindView(R.id.typeTV)
        TextView typeTV;
        @BindView(R.id.amountTV)
        TextView amountTV;
        @BindView(R.id.violationCodeTV)
        TextView violationCodeTV;
        @BindView(R.id.explainTV)
        TextView explainTV;
        @BindView(R.id.cityTV)
        TextView cityTV;
        @BindView(R.id.placeTV)
        TextView placeTV;
        @BindView(R.id.dateTV)
        TextView dateTV;
        @BindView(R.id.serialTV)
        TextView serialTV;
        @BindView(R.id.billIdTV)
        TextView billIdTV;
        @BindView(R.id.paymentIdTV)
        TextView paymentIdTV;
        @BindView(R.id.payment)
        TextView payment;
        @BindView(R.id.copyBillId)
        View copyBillId;
        @BindView(R.id.copyPaymentId)
        View copyPaymentId;

        MyViewHolder(View v) {
            super(v);
            // Fills every @BindView field before onBindViewHolder reads them.
            ButterKnife.bind(this, v);
        }
    }
}
