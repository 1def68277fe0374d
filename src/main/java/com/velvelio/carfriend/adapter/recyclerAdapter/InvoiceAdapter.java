/*
 * Lists InvoiceRow items in a RecyclerView and handles their clicks and deletion. Tapping a row
 * collapses it if it is expanded, or else hides the keyboard and opens an InvoiceFragment for that
 * invoice's id. Tapping delete removes the row from the shared list, deletes the invoice through
 * InvoiceRepository, refreshes and then tells the optional listener. Binding fills the texts,
 * running the items and note through TextHighlighter.translate with the search words.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.app.Activity;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.data.InvoiceRepository;
import com.velvelio.carfriend.fragment.InvoiceFragment;
import com.velvelio.carfriend.model.Invoice;
import com.velvelio.carfriend.model.InvoiceRow;
import com.velvelio.carfriend.util.CurrencyFormatter;
import com.velvelio.carfriend.util.TextHighlighter;
import com.velvelio.carfriend.util.date.CalendarDate;
import com.velvelio.carfriend.util.date.DateUtils;

import java.util.ArrayList;

public class InvoiceAdapter extends BaseRecyclerAdapter {

    /**
     * The caller's list is shared and is changed in place when a row is deleted.
     */
    private ArrayList<InvoiceRow> invoices;
    private MainActivity activity;
    private String[] translations;
    private String unknownText;
    private OnInvoiceDeletedListener deleteListener;

    public InvoiceAdapter(MainActivity activity, ArrayList<InvoiceRow> list) {
        this.activity = activity;
        this.invoices = list;

        unknownText = activity.getString(R.string.unknown);

        // Stable ids come from getItemId, which returns each invoice's id, so ids must be unique
        // within the list.
        setHasStableIds(true);
    }

    public void setOnDeleteListener(OnInvoiceDeletedListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public int getItemCount() {
        return invoices.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void setSearchWords(String[] translations) {
        this.translations = translations;
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the database invoice, which keeps row identity across
        // notifyDataSetChanged.
        return invoices.get(position).getInvoice().getId();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container)
        ViewGroup mContainer;
        @BindView(R.id.itemsTV)
        TextView itemsTV;
        @BindView(R.id.itemCountTV)
        TextView itemCountTV;
        @BindView(R.id.costSumTV)
        TextView costSumTV;
        @BindView(R.id.odometerTV)
        TextView odometerTV;
        @BindView(R.id.dateTV)
        TextView dateTV;
        @BindView(R.id.noteTV)
        TextView noteTV;
        @BindView(R.id.delete)
        View delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup v, int viewType) {
        View view = LayoutInflater.from(v.getContext()).inflate(R.layout.adapter_invoice, v, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MyViewHolder vh = (MyViewHolder) holder;

        // This Invoice is used for the texts below, while the listeners read the position again at
        // click time.
        Invoice i = invoices.get(position).getInvoice();

        // The listener takes the row index from vh.getAdapterPosition() at click time, not from the
        // position captured at bind.
        vh.mContainer.setOnClickListener((View v) -> {
            // NO_POSITION means the holder is no longer tied to a row, for example after its row
            // was removed, so the click is ignored.
            int myPos = vh.getAdapterPosition();
            if (myPos == RecyclerView.NO_POSITION) {
                return;
            }

            if (invoices.get(myPos).isExpanded()) {
                invoices.get(myPos).setExpanded(false);
                // Collapsing only clears the flag; the full refresh rebinds the row so it takes
                // its new line count.
                notifyDataSetChanged();
            } else {
                openInvoice(myPos);
            }
        });

        vh.delete.setOnClickListener((View v) -> {
            int myPosition = vh.getAdapterPosition();
            if (myPosition == RecyclerView.NO_POSITION) {
                return;
            }

            // The row is removed from the list before the repository delete and the refresh, so
            // the refresh no longer shows it. The listener then gets the deleted invoice's id.
            InvoiceRow row = invoices.remove(myPosition);
            Invoice invoice = row.getInvoice();
            InvoiceRepository.getInstance().deleteInvoice(invoice.getId());

            notifyDataSetChanged();

            if (deleteListener != null) {
                deleteListener.onInvoiceDeleted(invoice.getId());
            }
        });

        int maxLines = invoices.get(position).getMaxLines();

        // A line count of exactly 4 hides the note; any other value shows it with highlighting.
        if (maxLines == 4) {
            vh.noteTV.setVisibility(View.GONE);
        } else {
            vh.noteTV.setVisibility(View.VISIBLE);
            vh.noteTV.setText(TextHighlighter.translate(this.translations, i.getNote()));
        }

        vh.itemsTV.setMaxLines(maxLines);
        // The item text is built for the same line count that limits the TextView.
        vh.itemsTV.setText(TextHighlighter.translate(this.translations, invoices.get(position).getItemsText(maxLines)));

        vh.itemCountTV.setText(activity.getString(R.string.item_value, i.getItemCount()));

        // Costs of zero or below are shown as "0" and are not passed to CurrencyFormatter.
        String costSum = i.getCost() > 0 ? CurrencyFormatter.format(i.getCost()) : "0";
        vh.costSumTV.setText(costSum);

        CalendarDate cd = DateUtils.toCalendarDate(i.getDate());
        vh.dateTV.setText(cd.toString());

        // An odometer of -1 is shown as the localized unknown text; otherwise the number is
        // formatted into the same string.
        vh.odometerTV.setText(activity.getString(R.string.odometer_value, i.getOdometer() == -1 ? unknownText : i.getOdometer()));
    }

    /**
     * The fragment receives the invoice id under the key "Id", and showFragment is called with
     * true.
     */
    private void openInvoice(int position) {
        hideKeyboard();

        InvoiceFragment f = new InvoiceFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("Id", invoices.get(position).getInvoice().getId());

        f.setArguments(bundle);

        activity.showFragment(f, true);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Called after the row is gone from the list and the repository delete has been called.
     */
    public interface OnInvoiceDeletedListener {
        void onInvoiceDeleted(int id);
    }
}
