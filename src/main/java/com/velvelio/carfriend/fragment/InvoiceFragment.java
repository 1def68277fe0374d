package com.velvelio.carfriend.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.data.CostItemRepository;
import com.velvelio.carfriend.data.InvoiceRepository;
import com.velvelio.carfriend.listener.BackHandler;
import com.velvelio.carfriend.model.Invoice;
import com.velvelio.carfriend.model.InvoiceLine;
import com.velvelio.carfriend.util.CurrencyFormatter;
import com.velvelio.carfriend.util.date.DateUtils;

/**
 * One invoice, the one whose id the argument "Id" holds: its date, odometer, total and note, and
 * its services done with their costs and notes. Back returns to the invoice list.
 */
public class InvoiceFragment extends BaseFragment implements BackHandler {

    public InvoiceFragment() {
        super("InvoiceFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.older_frag_invoice, container, false);

        int id = getArguments().getInt("Id");
        Invoice invoice = InvoiceRepository.getInstance().getInvoice(id);
        String unknown = getString(R.string.unknown);
        ((TextView) rootView.findViewById(R.id.dateTV)).setText(DateUtils.toCalendarDate(invoice.getDate()).toString());
        ((TextView) rootView.findViewById(R.id.odometerTV)).setText(getString(R.string.odometer_value,
                invoice.getOdometer() == -1 ? unknown : String.valueOf(invoice.getOdometer())));
        ((TextView) rootView.findViewById(R.id.costSumTV)).setText(getString(R.string.older_total_value,
                invoice.getCost() > 0 ? CurrencyFormatter.format(invoice.getCost()) + " " + getString(R.string.currency) : unknown));
        ((TextView) rootView.findViewById(R.id.noteTV)).setText(getString(R.string.note_colon_value, invoice.getTitle()));

        StringBuilder lines = new StringBuilder();
        for (InvoiceLine line : CostItemRepository.getInstance().getInvoiceLines(id)) {
            lines.append(lines.length() > 0 ? "\n" : "").append(line.getTitle());
            if (line.getCost() != -1) {
                lines.append(": ").append(CurrencyFormatter.format(line.getCost())).append(" ").append(getString(R.string.currency));
            }
            if (!TextUtils.isEmpty(line.getNote())) {
                lines.append(" (").append(line.getNote()).append(")");
            }
        }
        ((TextView) rootView.findViewById(R.id.linesTV)).setText(lines);
        return rootView;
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
