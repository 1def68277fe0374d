package com.velvelio.carfriend.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.data.InvoiceRepository;
import com.velvelio.carfriend.listener.BackHandler;
import com.velvelio.carfriend.model.Invoice;
import com.velvelio.carfriend.util.date.CalendarDate;
import com.velvelio.carfriend.util.date.DateUtils;
import com.velvelio.ui.BarChartView;

import java.util.List;

/**
 * The costs of the selected car by month (solar hijri), as bars: each month from the one of its
 * first invoice to the one of its last, with the sum of its invoices' costs (0 for a month
 * without). Back returns to the invoice list.
 */
public class ChartFragment extends BaseFragment implements BackHandler {

    public ChartFragment() {
        super("ChartFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.older_frag_chart, container, false);

        List<Invoice> invoices = InvoiceRepository.getInstance().getInvoices(((MainActivity) getActivity()).selectedCarId);
        rootView.findViewById(R.id.messageTV).setVisibility(invoices.isEmpty() ? View.VISIBLE : View.GONE);
        if (invoices.isEmpty()) {
            return rootView;
        }
        // the invoices come latest first; a month is counted as year * 12 + month - 1
        int first = month(invoices.get(invoices.size() - 1));
        int count = month(invoices.get(0)) - first + 1;
        String[] labels = new String[count];
        long[] costs = new long[count];
        for (int i = 0; i < count; i++) {
            labels[i] = (first + i) / 12 + "/" + ((first + i) % 12 + 1);
        }
        for (Invoice invoice : invoices) {
            if (invoice.getCost() > 0) {
                costs[month(invoice) - first] += invoice.getCost();
            }
        }
        ((BarChartView) rootView.findViewById(R.id.chartView)).setBars(labels, costs);
        return rootView;
    }

    private static int month(Invoice invoice) {
        CalendarDate date = DateUtils.fromMillis(invoice.getDate());
        return date.getYear() * 12 + date.getMonth() - 1;
    }

    @Override
    public void e(Bundle savedInstanceState) {
        setTitle(R.string.older_cost_chart);
        super.e(savedInstanceState);
    }

    @Override
    public boolean onBackPressed() {
        ((MainActivity) getActivity()).showFragment(new CostsFragment(), true);
        return true;
    }
}
