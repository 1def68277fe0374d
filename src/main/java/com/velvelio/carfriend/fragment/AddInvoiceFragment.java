package com.velvelio.carfriend.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.adapter.recyclerAdapter.InvoiceItemAdapter;
import com.velvelio.carfriend.data.CostItemRepository;
import com.velvelio.carfriend.data.InvoiceRepository;
import com.velvelio.carfriend.dialog.DatePickerDialog;
import com.velvelio.carfriend.listener.BackHandler;
import com.velvelio.carfriend.model.Invoice;
import com.velvelio.carfriend.model.InvoiceLine;
import com.velvelio.carfriend.util.CurrencyFormatter;
import com.velvelio.carfriend.util.date.CalendarDate;
import com.velvelio.carfriend.util.date.DateUtils;
import com.velvelio.ui.toast.Toaster;

import java.util.ArrayList;

/**
 * A new invoice of the selected car: its date (today unless picked), odometer, the services done
 * (lines that InvoiceItemAdapter edits: a title, its cost and note; "add" adds an empty one) and a
 * note. Save stores it with the lines that have a title, its total the sum of their costs, and
 * shows the invoice list; back returns to the list without it.
 */
public class AddInvoiceFragment extends BaseFragment implements BackHandler {

    private final ArrayList<InvoiceLine> lines = new ArrayList<>();
    private CalendarDate date = DateUtils.fromMillis(System.currentTimeMillis());
    /** The adapter tells its rows apart by the lines' ids, so each new line gets one of its own until it is stored. */
    private int newLineId = -1;

    public AddInvoiceFragment() {
        super("AddInvoiceFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.older_frag_add_invoice, container, false);
        int carId = ((MainActivity) getActivity()).selectedCarId;

        TextView dateTV = rootView.findViewById(R.id.dateTV);
        dateTV.setText(date.toString());
        dateTV.setOnClickListener(v -> new DatePickerDialog(date, newDate -> {
            date = newDate;
            dateTV.setText(date.toString());
        }).show(getParentFragmentManager()));

        InvoiceItemAdapter adapter = InvoiceFragment.showLines(this, lines);
        rootView.findViewById(R.id.addLineBtn).setOnClickListener(v -> {
            lines.add(new InvoiceLine(newLineId--, -1, -1, -1, ""));
            adapter.notifyItemInserted(lines.size() - 1);
        });

        rootView.findViewById(R.id.saveBtn).setOnClickListener(v -> {
            ArrayList<InvoiceLine> services = new ArrayList<>();
            for (InvoiceLine line : lines) {
                if (line.getTitleId() > 0) services.add(line);
            }
            if (services.isEmpty()) {
                Toaster.show(getString(R.string.older_invoice_needs_a_service));
                return;
            }
            String odometer = ((EditText) rootView.findViewById(R.id.odometerET)).getText().toString().trim();
            String note = ((EditText) rootView.findViewById(R.id.noteET)).getText().toString().trim();
            int id = InvoiceRepository.getInstance().insert(carId, new Invoice(-1, DateUtils.toStoredDate(date),
                    odometer.isEmpty() ? -1 : (int) CurrencyFormatter.parse(odometer), note, -1, true));
            CostItemRepository.getInstance().insertAll(id, services);
            InvoiceRepository.getInstance().updateCostSum(id);
            ((MainActivity) getActivity()).showFragment(new CostsFragment(), true);
        });
        return rootView;
    }

    @Override
    public void e(Bundle savedInstanceState) {
        setTitle(R.string.older_add_invoice);
        super.e(savedInstanceState);
    }

    @Override
    public boolean onBackPressed() {
        ((MainActivity) getActivity()).showFragment(new CostsFragment(), true);
        return true;
    }
}
