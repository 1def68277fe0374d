package com.velvelio.carfriend.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.data.CostItemRepository;
import com.velvelio.carfriend.data.InvoiceRepository;
import com.velvelio.carfriend.data.InvoiceTitleStore;
import com.velvelio.carfriend.dialog.DatePickerDialog;
import com.velvelio.carfriend.listener.BackHandler;
import com.velvelio.carfriend.model.Invoice;
import com.velvelio.carfriend.model.InvoiceLine;
import com.velvelio.carfriend.model.ServiceType;
import com.velvelio.carfriend.util.CurrencyFormatter;
import com.velvelio.carfriend.util.date.CalendarDate;
import com.velvelio.carfriend.util.date.DateUtils;
import com.velvelio.ui.toast.Toaster;

import java.util.ArrayList;
import java.util.List;

/**
 * A new invoice of the selected car: its date (today unless picked), odometer, the services done
 * (a title of the car's titles each, with its cost) and a note. Save stores it, with the sum of the
 * costs as its total, and shows the invoice list; back returns to the list without it.
 */
public class AddInvoiceFragment extends BaseFragment implements BackHandler {

    private final ArrayList<InvoiceLine> lines = new ArrayList<>();
    private CalendarDate date = DateUtils.fromMillis(System.currentTimeMillis());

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

        List<ServiceType> titles = InvoiceTitleStore.getInstance().getTitles(carId);
        List<String> names = new ArrayList<>();
        for (ServiceType title : titles) {
            names.add(title.getTitle());
        }
        Spinner titleSP = rootView.findViewById(R.id.titleSP);
        titleSP.setAdapter(new ArrayAdapter<>(getContext(), R.layout.adapter_text_view_gravity_right, names));
        EditText costET = rootView.findViewById(R.id.costET);
        TextView linesTV = rootView.findViewById(R.id.linesTV);
        rootView.findViewById(R.id.addLineBtn).setOnClickListener(v -> {
            ServiceType title = titles.get(titleSP.getSelectedItemPosition());
            String cost = costET.getText().toString().trim();
            InvoiceLine line = new InvoiceLine(-1, -1, title.getId(), cost.isEmpty() ? -1 : (int) CurrencyFormatter.parse(cost), "");
            line.setTitle(title.getTitle());
            lines.add(line);
            linesTV.append((linesTV.length() > 0 ? "\n" : "") + title.getTitle()
                    + (line.getCost() != -1 ? ": " + CurrencyFormatter.format(line.getCost()) : ""));
            costET.setText("");
        });

        rootView.findViewById(R.id.saveBtn).setOnClickListener(v -> {
            if (lines.isEmpty()) {
                Toaster.show(getString(R.string.older_invoice_needs_a_service));
                return;
            }
            long total = 0;
            for (InvoiceLine line : lines) {
                total += Math.max(0, line.getCost());
            }
            String odometer = ((EditText) rootView.findViewById(R.id.odometerET)).getText().toString().trim();
            String note = ((EditText) rootView.findViewById(R.id.noteET)).getText().toString().trim();
            Invoice invoice = new Invoice(-1, DateUtils.toStoredDate(date),
                    odometer.isEmpty() ? -1 : (int) CurrencyFormatter.parse(odometer), note, total > 0 ? total : -1, true);
            CostItemRepository.getInstance().insertAll(InvoiceRepository.getInstance().insert(carId, invoice), lines);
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
