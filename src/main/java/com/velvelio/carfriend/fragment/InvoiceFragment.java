package com.velvelio.carfriend.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.adapter.recyclerAdapter.InvoiceItemAdapter;
import com.velvelio.carfriend.data.CostItemRepository;
import com.velvelio.carfriend.data.InvoiceRepository;
import com.velvelio.carfriend.listener.BackHandler;
import com.velvelio.carfriend.model.Invoice;
import com.velvelio.carfriend.model.InvoiceLine;
import com.velvelio.carfriend.util.CurrencyFormatter;
import com.velvelio.carfriend.util.date.DateUtils;

import java.util.ArrayList;

/**
 * One invoice, the one whose id the argument "Id" holds: its date, odometer, total and note, and
 * its services done, which InvoiceItemAdapter edits (title, cost and note) and deletes; each change
 * is stored at once and the total follows the lines' costs. Back returns to the invoice list.
 */
public class InvoiceFragment extends BaseFragment implements BackHandler {

    private int id;
    private ArrayList<InvoiceLine> lines;

    public InvoiceFragment() {
        super("InvoiceFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.older_frag_invoice, container, false);

        id = getArguments().getInt("Id");
        Invoice invoice = InvoiceRepository.getInstance().getInvoice(id);
        ((TextView) rootView.findViewById(R.id.dateTV)).setText(DateUtils.toCalendarDate(invoice.getDate()).toString());
        ((TextView) rootView.findViewById(R.id.odometerTV)).setText(getString(R.string.odometer_value,
                invoice.getOdometer() == -1 ? getString(R.string.unknown) : String.valueOf(invoice.getOdometer())));
        ((TextView) rootView.findViewById(R.id.noteTV)).setText(getString(R.string.note_colon_value, invoice.getTitle()));
        showTotal();

        lines = CostItemRepository.getInstance().getInvoiceLines(id);
        InvoiceItemAdapter adapter = showLines(this, lines);
        // every change of a line reaches the adapter as a refresh of the list (a title picked tells
        // the listener nothing), a deletion as a removal: each is stored at once
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                save();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                save();
            }
        });
        return rootView;
    }

    /** The lines in the fragment's list rv, where InvoiceItemAdapter edits and deletes them. */
    static InvoiceItemAdapter showLines(BaseFragment fragment, ArrayList<InvoiceLine> lines) {
        InvoiceItemAdapter adapter = new InvoiceItemAdapter((MainActivity) fragment.getActivity(), lines, null);
        adapter.setListener(new InvoiceItemAdapter.InvoiceItemListener() {
            @Override
            public void onItemRemoved(int position) {
                adapter.notifyItemRemoved(position);
            }

            @Override
            public void onItemChanged(int position) {
            }
        });
        RecyclerView rv = fragment.rootView.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        rv.setAdapter(adapter);
        return adapter;
    }

    private void save() {
        CostItemRepository.getInstance().updateLines(id, lines);
        InvoiceRepository.getInstance().updateCostSum(id);
        showTotal();
    }

    private void showTotal() {
        long total = InvoiceRepository.getInstance().getInvoice(id).getCost();
        ((TextView) rootView.findViewById(R.id.costSumTV)).setText(getString(R.string.older_total_value,
                total > 0 ? CurrencyFormatter.format(total) + " " + getString(R.string.currency) : getString(R.string.unknown)));
    }

    @Override
    public void e(Bundle savedInstanceState) {
        setTitle(R.string.older_invoice);
        super.e(savedInstanceState);
    }

    @Override
    public boolean onBackPressed() {
        ((MainActivity) getActivity()).showFragment(new CostsFragment(), true);
        return true;
    }
}
