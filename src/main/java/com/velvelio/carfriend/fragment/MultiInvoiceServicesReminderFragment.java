/*
 * Base screen for entering several service items at once and saving them as invoices.
 * bindClickListeners builds the list and wires the date, odometer, note, add and confirm controls,
 * and setupAdapter shows items through MultiInvoiceAdapter; both rely on invoice being set, and
 * the dialog and add callbacks rely on the adapter already existing. Header choices write into
 * invoice and into every item, while adapter callbacks recompute the header and the cost sum from
 * the items. Confirm groups the selected items that have a service by odometer and date, writing
 * one invoice per group through InvoiceRepository and CostItemRepository. Subclasses supply
 * onLoad, run from setType, and onSetup, run when confirm finds no selected item with a service.
 */
package com.velvelio.carfriend.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.adapter.recyclerAdapter.MultiInvoiceAdapter;
import com.velvelio.carfriend.data.CarRepository;
import com.velvelio.carfriend.data.CostItemRepository;
import com.velvelio.carfriend.data.InvoiceRepository;
import com.velvelio.carfriend.dialog.AlertListener;
import com.velvelio.carfriend.dialog.ChoiceDialog;
import com.velvelio.carfriend.dialog.ConfirmDialog;
import com.velvelio.carfriend.dialog.DatePickerDialog;
import com.velvelio.carfriend.dialog.DateSelectListener;
import com.velvelio.carfriend.dialog.NoteDialog;
import com.velvelio.carfriend.dialog.OdometerDialog;
import com.velvelio.carfriend.listener.BackHandler;
import com.velvelio.carfriend.model.Invoice;
import com.velvelio.carfriend.model.InvoiceItem;
import com.velvelio.carfriend.model.InvoiceLine;
import com.velvelio.carfriend.util.CurrencyFormatter;
import com.velvelio.carfriend.util.date.CalendarDate;
import com.velvelio.carfriend.util.date.DateFormatter;
import com.velvelio.carfriend.util.date.DateUtils;
import com.velvelio.ui.toast.Toaster;

import java.util.ArrayList;

public abstract class MultiInvoiceServicesReminderFragment extends BaseFragment implements BackHandler {

    /**
     * Passed to InvoiceRepository.insert and CarRepository.update; set through setType, which also
     * runs onLoad.
     */
    public int type;
    /**
     * True when all selected items share one date and odometer; recomputed by refreshHeader, which
     * hides the date and odometer views when it is false.
     */
    public boolean sameOdometerAndDate = true;
    @BindView(R.id.costSumTV)
    TextView costSumTV;
    @BindView(R.id.dateTV)
    TextView dateTV;
    @BindView(R.id.odometerTV)
    TextView odometerTV;
    @BindView(R.id.noteTV)
    TextView noteTV;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    /**
     * One header record shared by all dialogs; saveInvoices inserts this same object once per
     * group, overwriting its date, odometer and total each time.
     */
    Invoice invoice;
    /**
     * Rows shown by the adapter, unselected ones and rows without a service included; only
     * selected rows with a service id above 0 are saved.
     */
    ArrayList<InvoiceItem> items = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;
    private MultiInvoiceAdapter adapter;
    private com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager itemManager;

    protected MultiInvoiceServicesReminderFragment(String name) {
        super(name);
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(t());
        itemManager = new com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager();
        itemManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        itemManager.setEnabled(true);
        final com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator animator = new com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(animator);
        itemManager.attachRecyclerView(recyclerView);
    }

    /**
     * The adapter is created once; every item change recomputes the cost, and date or odometer
     * changes also recompute the header first.
     */
    void setupAdapter() {
        if (adapter == null) {
            adapter = new MultiInvoiceAdapter(this, items, null);
            adapter.setListener(new com.velvelio.carfriend.adapter.recyclerAdapter.MultiInvoiceAdapter.ItemActionListener() {
                @Override
                public void onItemRemoved(int position) {
                    recalculateCost();
                }

                @Override
                public void onDetailsChanged(int position) {
                    recalculateCost();
                }

                @Override
                public void onDateChanged(int position) {
                    refreshHeader();
                    recalculateCost();
                }

                @Override
                public void onOdometerChanged(int position) {
                    refreshHeader();
                    recalculateCost();
                }
            });
            recyclerView.setAdapter(adapter);
        } else
            adapter.refresh();
    }

    public Invoice getInvoice() {
        return invoice;
    }

    /**
     * Walks the selected items and stops at the first that differs from the ones before it. For
     * two selected items at odometer 1000 on the same day, the header shows 1000 and that day; if
     * the second item is at 1200, the flag becomes false and both views are hidden. With no
     * selected items, the date stays 0 and the odometer -1, and both show as unknown.
     */
    private void refreshHeader() {
        sameOdometerAndDate = true;
        long date = 0;
        int odometer = -1;
        for (InvoiceItem item : items) {
            if (!item.isSelected())
                continue;

            // 0 and -1 mean no value seen yet, so the first selected item can never count as a
            // mismatch.
            if ((date != 0 && date != item.getDate()) || (odometer != -1 && odometer != item.getOdometer())) {
                sameOdometerAndDate = false;
                break;
            }

            date = item.getDate();
            odometer = item.getOdometer();
        }

        // After a mismatch breaks the loop, invoice holds the date and odometer of the last item
        // that still matched.
        invoice.setDate(date);
        invoice.setOdometer(odometer);

        if (sameOdometerAndDate) {
            odometerTV.setVisibility(View.VISIBLE);
            dateTV.setVisibility(View.VISIBLE);
            odometerTV.setText(a(R.string.odometer_value, odometer != -1 ? String.valueOf(odometer) : a(R.string.unknown)));
            if (date != 0) {
                String dText = DateUtils.toDateFormatter(date).getDayName() + "  " + DateUtils.toCalendarDate(date).toString();
                dateTV.setText(dText);
            } else
                dateTV.setText(R.string.unknown_date);
        } else {
            odometerTV.setVisibility(View.GONE);
            dateTV.setVisibility(View.GONE);
        }

    }

    @Override
    public void l() {
        if (itemManager != null) {
            itemManager.release();
            itemManager = null;
        }
        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (adapter != null) {
            com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils.releaseAll(adapter);
            adapter = null;
        }
        layoutManager = null;
        super.l();
    }

    /**
     * Called from setType, after type has been updated.
     */
    abstract void onLoad();

    /**
     * The list is set up here, so this must run before setupAdapter is first called.
     */
    void bindClickListeners() {
        setupRecyclerView();

        dateTV.setOnClickListener(view -> {
            // The picker opens on the invoice date when one is set, otherwise on today.
            new DatePickerDialog(invoice.getDate() > 0 ? DateUtils.toCalendarDate(invoice.getDate()) : DateUtils.fromDayNumber(DateUtils.today()),
                    new DateSelectListener() {
                        @Override
                        public void onDateSelected(CalendarDate date) {
                            DateFormatter dateFormatter = DateUtils.toDateFormatter(date);
                            dateTV.setText(String.format("%s  %s", dateFormatter.getDayName(), date.toString()));
                            long dateMillis = DateUtils.toMillis(date);
                            invoice.setDate(dateMillis);
                            // The chosen date goes to every item, selected or not, so later
                            // grouping on save sees a single date.
                            for (InvoiceItem item : items)
                                item.setDate(dateMillis);
                            adapter.refresh();
                        }
                    })
                    .show(v());
        });
        odometerTV.setOnClickListener(view -> {
            new OdometerDialog(t(), invoice.getOdometer() != -1 ? CurrencyFormatter.format(invoice.getOdometer()) : "0",
                    new AlertListener() {
                        @Override
                        public void onConfirm(String result) {
                            int odometerValue;
                            try {
                                // An empty entry means unknown (-1), so "" gives -1 and "1500"
                                // gives 1500; entries that do not parse are ignored.
                                odometerValue = result.length() == 0 ? -1 : Integer.valueOf(result);
                            } catch (NumberFormatException e) {
                                return; // a value that does not fit changes nothing
                            }
                            invoice.setOdometer(odometerValue);
                            odometerTV.setText(a(R.string.odometer_value, odometerValue != -1 ? String.valueOf(odometerValue) : a(R.string.unknown)));
                            // As with the date, every item gets the same odometer.
                            for (InvoiceItem item : items)
                                item.setOdometer(odometerValue);
                            adapter.refresh();
                        }

                        @Override
                        public void onCancel() {

                        }
                    })
                    .show();
        });
        noteTV.setOnClickListener(view -> {
            new NoteDialog(t(),
                    a(R.string.note),
                    invoice.getNote(),
                    a(R.string.note),
                    new AlertListener() {
                        @Override
                        public void onConfirm(String result) {

                            invoice.setNote(result);
                            // An empty note is shown with the unknown placeholder but is still
                            // stored.
                            noteTV.setText(a(R.string.note_value, TextUtils.isEmpty(result) ? a(R.string.unknown) : result));
                        }

                        @Override
                        public void onCancel() {

                        }
                    })
                    .show();
        });

        findView(R.id.add).setOnClickListener(view -> {
            // A new row has no service (id -1) and price 0, takes the invoice odometer, and takes
            // the invoice date or, when none is set, the normalized current time.
            items.add(new InvoiceItem(new InvoiceLine(-1, -1, 0, -1, ""), true, true, invoice.getDate() != 0 ? invoice.getDate() : DateUtils.normalizeTime(System.currentTimeMillis()), invoice.getOdometer(), true));
            adapter.refresh();
        });

        findView(R.id.confirmIV).setOnClickListener(new View.OnClickListener() {

            // Working copy filled by saveInvoices and drained group by group by takeLines.
            ArrayList<InvoiceItem> pendingItems;

            @Override
            public void onClick(View view) {

                // Checks in order: no row with a service gives a warning; rows with a service but
                // none selected go to onSetup; an unknown odometer asks for confirmation before
                // saving.
                if (!hasAnyItem())
                    Toaster.showWarning(a(R.string.no_item_added));
                else {
                    if (!hasValidItems())
                        onSetup();
                    else {
                        if(invoice.getOdometer() == -1){
                            new ConfirmDialog(t(), a(R.string.save_without_enter_odometer), new AlertListener() {
                                @Override
                                public void onConfirm(String data) {
                                    saveInvoices();
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).show();
                        }
                        else
                            saveInvoices();
                    }
                }
            }

            // removes and returns the lines of all pending items with this odometer and date
            private ArrayList<InvoiceLine> takeLines(int odometer, long datePrice) {
                ArrayList<InvoiceLine> lines = new ArrayList<>();
                for (int i = 0; i < pendingItems.size(); i++) {
                    InvoiceItem item = pendingItems.get(i);
                    if (item.getDate() == datePrice && item.getOdometer() == odometer) {
                        lines.add(pendingItems.remove(i).getLine());
                        // Stepping back after a removal keeps the element that shifted into index
                        // i from being skipped.
                        i--;
                    }
                }
                return lines;
            }

            private boolean hasAnyItem() {
                for (int i = 0; i < items.size(); i++)
                    if (items.get(i).getLine().getServiceId() > 0)
                        return true;
                return false;
            }

            // saves one invoice for each distinct odometer and date pair
            private void saveInvoices() {
                // Each pass removes at least the first pending item, since it matches its own
                // odometer and date, so the loop ends. For items (1000, D1), (1000, D1) and (1200,
                // D1), two invoices are written, the first with two lines.
                pendingItems = filterPayable(items);
                while (pendingItems.size() > 0) {
                    InvoiceItem item = pendingItems.get(0);
                    ArrayList<InvoiceLine> lines = takeLines(item.getOdometer(), item.getDate());
                    invoice.setOdometer(item.getOdometer());
                    invoice.setDate(item.getDate());
                    long total = 0;
                    // Only positive prices are added to a group's total.
                    for (InvoiceLine line : lines)
                        if (line.getPrice() > 0)
                            total += line.getPrice();
                    invoice.setTotalCost(total);
                    // The id returned by the insert links the group's lines to its invoice.
                    int invoiceID = InvoiceRepository.getInstance().insert(type, invoice);
                    CostItemRepository.getInstance().insertAll(invoiceID, lines);
                }
                // Navigation happens before the car record is updated for this type.
                navigateBack();
                CarRepository.getInstance().update((MainActivity) t(), type, false);
            }
        });
    }

    /**
     * Uses the same test as filterPayable: a row counts only when it is selected and has a service
     * id above 0.
     */
    private boolean hasValidItems() {
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).isSelected() && items.get(i).getLine().getServiceId() > 0)
                return true;
        return false;
    }

    private ArrayList<InvoiceItem> filterPayable(ArrayList<InvoiceItem> items) {
        ArrayList<InvoiceItem> res = new ArrayList<>();
        for (InvoiceItem item : items)
            if (item.isSelected() && item.getLine().getServiceId() > 0)
                res.add(item);
        return res;
    }

    /**
     * Refreshes the adapter, then adds up the positive prices of all rows, selected or not; prices
     * 500, 0 and 300 give 800, which is stored on invoice and shown.
     */
    void recalculateCost() {
        adapter.refresh();

        long sum = 0;
        long price;
        for (int i = 0; i < items.size(); i++) {
            price = items.get(i).getLine().getPrice();
            if (price > 0)
                sum += price;
        }
        invoice.setTotalCost(sum);
        costSumTV.setText(CurrencyFormatter.format(sum));
    }

    abstract protected void onSetup();

    /**
     * When the superclass back handling returns false, HomeFragment is shown instead.
     */
    void navigateBack() {
        if (!super.onBackPressed())
            ((MainActivity) t()).showFragment(new HomeFragment(), true);
    }

    @Override
    public boolean onBackPressed() {
        if (filterPayable(items).size() > 0) {
            new ChoiceDialog(t(), R.string.exit_without_saving, new AlertListener() {
                @Override
                public void onConfirm(String data) {
                    navigateBack();
                }

                @Override
                public void onCancel() {

                }
            }).show();
        } else
            navigateBack();
        return true;
    }

    @Override
    public void setType(int type) {
        // type is stored before onLoad runs, so onLoad sees the new value.
        this.type = type;
        onLoad();
    }
}
