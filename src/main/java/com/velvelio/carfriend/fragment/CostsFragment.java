/*
 * Shows a car's invoices in a RecyclerView, limited to a from/to date range and optionally
 * narrowed by search words, with the sum of their costs shown below. loadInvoices fills
 * allInvoices from InvoiceRepository and CostItemRepository, sets the range from the first and
 * last invoice dates, and creates the adapter once. The date pickers go through applyFromDate and
 * applyToDate, and search text goes through searchInvoices and filterInvoices. Each of these paths
 * rebuilds displayedInvoices, the single list instance the adapter holds, from allInvoices and
 * then calls adapter.refresh(). The views must be bound before setupListeners and loadInvoices
 * run, and onCreateView keeps that order.
 */
package com.velvelio.carfriend.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.AbstractMainActivity;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.adapter.recyclerAdapter.InvoiceAdapter;
import com.velvelio.carfriend.data.InvoiceRepository;
import com.velvelio.carfriend.data.CostItemRepository;
import com.velvelio.carfriend.dialog.DatePickerDialog;
import com.velvelio.carfriend.dialog.DateSelectListener;
import com.velvelio.carfriend.listener.SearchListener;
import com.velvelio.carfriend.listener.BackHandler;
import com.velvelio.carfriend.listener.FineOptionsProvider;
import com.velvelio.carfriend.model.Invoice;
import com.velvelio.carfriend.model.InvoiceRow;
import com.velvelio.carfriend.model.InvoiceLine;
import com.velvelio.carfriend.popup.HelpPopup;
import com.velvelio.carfriend.util.CurrencyFormatter;
import com.velvelio.carfriend.util.date.DateUtils;
import com.velvelio.carfriend.util.date.CalendarDate;

import java.util.ArrayList;
import java.util.List;

public class CostsFragment extends BaseFragment2 implements SearchListener, BackHandler, FineOptionsProvider {

    private RecyclerView.LayoutManager layoutManager;
    private com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager itemManager;
    /**
     * Every row for the current car and date range, each paired with its invoice lines. It is
     * reassigned whenever the range is widened, and it is the source every filter rebuilds from.
     */
    private ArrayList<InvoiceRow> allInvoices;
    /**
     * The subset shown on screen. The adapter keeps this exact instance, so it is only cleared and
     * refilled after creation and never reassigned.
     */
    private ArrayList<InvoiceRow> displayedInvoices;
    private InvoiceAdapter adapter;
    @BindView(R.id.rv) RecyclerView recyclerView;
    @BindView(R.id.fromDateTV) TextView fromDateTV;
    @BindView(R.id.toDateTV) TextView toDateTV;
    @BindView(R.id.costSumTV) TextView costSumTV;
    @BindView(R.id.messageTV) TextView messageTV;
    /**
     * The current range ends. They are compared through DateUtils.toDateValue and also shown on
     * the two date labels.
     */
    private CalendarDate fromDate;
    private CalendarDate toDate;

    /**
     * Taken from MainActivity.selectedCarId on creation, and replaced by onCarChanged.
     */
    private int carId;

    public CostsFragment(){
        super("CostsFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_costs, container, false);
        // carId must be read before loadInvoices, which queries by it.
        this.carId = ((MainActivity)t()).selectedCarId;
        // Binding has to happen before setupListeners and loadInvoices, because both touch the
        // bound views.
        ButterKnife.bind(this, rootView);

        setupListeners();
        loadInvoices();

        return rootView;
    }

    @Override
    public void e(Bundle savedInstanceState) {
        setTitle(R.string.invoices);
        super.e(savedInstanceState);
    }

    private void setupListeners() {

        layoutManager = new LinearLayoutManager(t());

        // The touch guard blocks vertical scrolling while an item animation runs. l() releases it.
        itemManager = new com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager();
        itemManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        itemManager.setEnabled(true);

        com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator animator = new com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(animator);
        itemManager.attachRecyclerView(recyclerView);

        // Each date label opens a picker seeded with its current date. The chosen date goes to the
        // matching apply method, which ignores a date equal to the current one.
        fromDateTV.setOnClickListener(v->{
            prepareForDialog();
            new DatePickerDialog(fromDate, new DateSelectListener() {
                @Override
                public void onDateSelected(CalendarDate newDate) {
                    applyFromDate(newDate);
                }
            }).show(v());
        });

        toDateTV.setOnClickListener(v->{
            prepareForDialog();
            new DatePickerDialog(toDate, new DateSelectListener() {
                @Override
                public void onDateSelected(CalendarDate newDate) {
                    applyToDate(newDate);
                }
            }).show(v());
        });
    }

    /**
     * Sums only positive costs of the displayed rows, shows the formatted sum and returns it. For
     * example, costs of 100, -20 and 50 give 150. The long costs are added into an int.
     */
    private int updateTotal(){

        int total = 0;

        for (InvoiceRow row : displayedInvoices){

            long cost = row.getInvoice().getCost();

            if (cost > 0)
                total += cost;
        }

        costSumTV.setText(CurrencyFormatter.format(total));

        return total;
    }

    /**
     * Because this method also calls updateTotal, the labels and the sum are always refreshed
     * together after a range change or reload.
     */
    private void refreshDateLabels() {
        fromDateTV.setText(a(R.string.from_and_value, fromDate.toString()));
        toDateTV.setText(a(R.string.to_and_value, toDate.toString()));
        updateTotal();

        fromDateTV.setCompoundDrawablePadding(0);
        toDateTV.setCompoundDrawablePadding(0);
        costSumTV.setCompoundDrawablePadding(0);
    }

    /**
     * Moving the start later only narrows the list in memory, with no query. Moving it earlier
     * re-queries the repository between the new start and the current end. Either way, any search
     * filter is dropped, because displayedInvoices is refilled with every row in allInvoices.
     */
    private void applyFromDate(CalendarDate newDate) {

        long newDateLong = DateUtils.toDateValue(newDate);
        long currentDate = DateUtils.toDateValue(fromDate);

        if (newDateLong == currentDate)
            return;

        if (newDateLong > currentDate) {
            fromDate = newDate;

            // The comparison is strict, so rows dated exactly on the new start stay. With rows
            // dated 5, 8 and 12 and a new start of 8, only the row dated 5 is removed. The i--
            // keeps the index on the element that shifted into the removed slot.
            for (int i=0; i<allInvoices.size(); i++) {
                if (allInvoices.get(i).getInvoice().getDate() < newDateLong) {
                    allInvoices.remove(i);
                    i--;
                }
            }
        }
        else {

            fromDate = newDate;

            long toDateLong = DateUtils.toDateValue(toDate);

            // Every row in the new range is rebuilt, including loading its invoice lines again.
            List<Invoice> invoices = InvoiceRepository.getInstance().getInvoicesBetween(carId, newDateLong, toDateLong);
            int count = invoices.size();
            allInvoices = new ArrayList<>();

            for (int i=0; i<count; i++) {
                Invoice invoice = invoices.get(i);
                allInvoices.add(new InvoiceRow(invoice, CostItemRepository.getInstance().getInvoiceLines(invoice.getId())));
            }
        }

        displayedInvoices.clear();
        displayedInvoices.addAll(allInvoices);

        adapter.refresh();

        refreshDateLabels();
    }

    /**
     * Mirrors applyFromDate. An earlier end drops later rows in memory, and a later end re-queries
     * the repository between the current start and the new end.
     */
    private void applyToDate(CalendarDate newDate) {

        long newDateLong = DateUtils.toDateValue(newDate);
        long currentDate = DateUtils.toDateValue(toDate);

        if (newDateLong == currentDate)
            return;

        if (newDateLong < currentDate) {
            toDate = newDate;

            // Rows dated exactly on the new end are kept. Rows after it are removed, with i-- so
            // that no element is skipped.
            for (int i=0; i<allInvoices.size(); i++) {
                if (allInvoices.get(i).getInvoice().getDate() > newDateLong) {
                    allInvoices.remove(i);
                    i--;
                }
            }
        }
        else {

            toDate = newDate;

            long fromDateLong = DateUtils.toDateValue(fromDate);

            List<Invoice> invoices = InvoiceRepository.getInstance().getInvoicesBetween(carId, fromDateLong, newDateLong);
            int count = invoices.size();
            allInvoices = new ArrayList<>();

            for (int i=0; i<count; i++) {
                Invoice invoice = invoices.get(i);
                allInvoices.add(new InvoiceRow(invoice, CostItemRepository.getInstance().getInvoiceLines(invoice.getId())));
            }
        }

        displayedInvoices.clear();
        displayedInvoices.addAll(allInvoices);

        adapter.refresh();

        refreshDateLabels();
    }

    /**
     * Full reload for carId, used on creation and on car change. It replaces allInvoices, shows
     * the empty message when there are no invoices, and resets the date range to the span of the
     * stored invoices.
     */
    private void loadInvoices() {

        List<Invoice> invoices = InvoiceRepository.getInstance().getInvoices(carId);

        int count = invoices.size();
        allInvoices = new ArrayList<>();

        for (int i=0; i<count; i++) {
            Invoice invoice = invoices.get(i);
            allInvoices.add(new InvoiceRow(invoice, CostItemRepository.getInstance().getInvoiceLines(invoice.getId())));
        }

        if (allInvoices.size() == 0)
            messageTV.setVisibility(View.VISIBLE);
        else
            messageTV.setVisibility(View.GONE);

        // displayedInvoices is created only once and cleared afterwards, so an existing adapter
        // keeps seeing the same list.
        if (null == displayedInvoices)
            displayedInvoices = new ArrayList<>();
        else
            displayedInvoices.clear();

        displayedInvoices.addAll(allInvoices);

        long fromCostDate = InvoiceRepository.getInstance().getFirstDate(carId);
        long toCostDate = InvoiceRepository.getInstance().getLastDate(carId);

        long today = DateUtils.millisToDateValue(System.currentTimeMillis());

        // A value of 0 from the repository is replaced by today, so both labels always hold a real
        // date. With no invoices at all, both ends become today.
        if (toCostDate == 0)
            toCostDate = today;

        if (fromCostDate == 0)
            fromCostDate = today;

        fromDate = DateUtils.fromDateValue(fromCostDate);
        toDate = DateUtils.fromDateValue(toCostDate);

        refreshDateLabels();

        // The adapter and its delete listener are created only when adapter is null, that is on
        // the first load or after l() has cleared it. Later loads just refresh.
        boolean initialize = adapter == null;
        if (initialize) {

            adapter = new InvoiceAdapter((MainActivity) t(), displayedInvoices);
            // Removes the first row with the deleted id from allInvoices, so later filtering and
            // date narrowing, which rebuild from it, no longer include that row. It then
            // recomputes the total from displayedInvoices.
            adapter.setOnDeleteListener(id -> {

                InvoiceRow invoiceRow;
                int rowCount = allInvoices.size();
                for (int i=0; i<rowCount; i++) {

                    invoiceRow = allInvoices.get(i);
                    if (invoiceRow.getInvoice().getId() == id) {
                        allInvoices.remove(i);
                        break;
                    }
                }

                updateTotal();
            });
            recyclerView.setAdapter(adapter);
        }
            else
            adapter.refresh();
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Releases the touch guard, detaches the animator and adapter from the RecyclerView, and
     * releases the wrapped adapters, before the superclass runs. Each step is null-guarded, so a
     * repeated call is harmless.
     */
    @Override
    public void l() {

        if (null != itemManager){
            itemManager.release();
            itemManager = null;
        }

        if (null != recyclerView) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (null != adapter) {
            com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils.releaseAll(adapter);
            adapter = null;
        }

        layoutManager = null;

        super.l();
    }

    /**
     * Queries shorter than 2 characters, and null queries, clear the search words and show every
     * row again. Longer queries are trimmed and split on the search_extra_chars resource pattern.
     * The method returns true only when a filter was applied.
     */
    private boolean searchInvoices(String query) {

        String[] searchArray = null;

        if ((query != null) && (query.length() >= 2))
            searchArray = query.trim().split(a(R.string.search_extra_chars));

        adapter.setSearchWords((String[])null);
        adapter.setSearchWords(searchArray);

        // An empty first word means nothing usable was typed, so the search is treated as cleared.
        if ((searchArray != null) && (searchArray.length > 0) && (!searchArray[0].equalsIgnoreCase(""))){
            filterInvoices(searchArray);

            return true;
        }else{

            displayedInvoices.clear();
            displayedInvoices.addAll(allInvoices);
            if (null != adapter)
                adapter.refresh();
            return false;
        }
    }

    /**
     * A row is kept only when every search word matches. A word matches if it occurs,
     * case-sensitively, in the invoice title, or in the name or non-null description of any of its
     * lines. An exception is printed, and displayedInvoices keeps only the rows added before it
     * was thrown.
     */
    private void filterInvoices(String[] searchArray) {

        try{
            displayedInvoices.clear();

            InvoiceRow ir;
            int invoiceCount = allInvoices.size();
            int searchCount = searchArray.length;
            boolean included = true, found;

            for (int i=0; i<invoiceCount; i++){

                ir = allInvoices.get(i);
                included = true;

                for (int j=0; j<searchCount; j++){

                    String searchString = searchArray[j];

                    // The lines are searched only when the title misses, and the loop stops at the
                    // first matching line.
                    found = ir.getInvoice().getTitle().contains(searchString);

                    if (!found) {
                        int lineCount = ir.getLines().size();

                        for (int k=0; k<lineCount; k++) {
                            InvoiceLine line = ir.getLines().get(k);

                            if (line.getName().contains(searchString)) {
                                found = true;
                                break;
                            } else if (line.getDescription() != null) {
                                if (line.getDescription().contains(searchString)) {
                                    found = true;
                                    break;
                                }
                            }
                        }
                    }

                    // One missing word excludes the row, so the remaining words are not checked.
                    if (!found){
                        included = false;
                        break;
                    }
                }

                if (included)
                    displayedInvoices.add(ir);
            }

            adapter.refresh();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when there is no host or nothing has focus. Otherwise it hides the soft
     * keyboard using the focused view's window token.
     */
    private void hideKeyboard() {

        FragmentActivity context = t();

        if (null == context)
            return;

        InputMethodManager imm = (InputMethodManager)context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (t().getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(t().getCurrentFocus().getWindowToken(), 0);
    }

    public void openAddInvoice() {
        hideKeyboard();
        ((MainActivity)t()).showFragment(new AddInvoiceFragment(), true);
    }

    @Override
    public void onQueryTextSubmit(String query) {

        // Submitting an empty query restores the full list. Any other submission keeps the current
        // filter and only hides the keyboard.
        if (query.length() == 0) {
            displayedInvoices.clear();
            displayedInvoices.addAll(allInvoices);
            adapter.refresh();
        }
        hideKeyboard();
    }

    @Override
    public void onQueryTextChange(String newText) {
        searchInvoices(newText);
    }

    /**
     * Always reloads, which resets the date range and drops any search filter.
     */
    @Override
    public void onCarChanged(int newId) {
        this.carId = newId;
        loadInvoices();
    }

    @OnClick(R.id.chart)
    void goToChart(){
        hideKeyboard();
        ((MainActivity)t()).showFragment(new ChartFragment(), true);
    }

    void showHelp() {
        
        // Returns without showing anything when z() is false.
        if (!z())
            return;
        
        LayoutInflater factory = LayoutInflater.from(r());
        View layout = factory.inflate(R.layout.qa_help_costs, null);

        HelpPopup popup = new HelpPopup(r(), layout);
        popup.show(t().findViewById(R.id.help));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.actions_costs, menu);

        MainActivity activity = (MainActivity) t();

        if (null != activity){

            // The text of the old search view is read before the view is replaced by the newly
            // inflated one, then put back without submitting it, so re-inflating the menu keeps
            // the search text.
            String query = null;

            if (null != activity.searchView)
                query = activity.searchView.getQuery().toString();

            MenuItem searchItem = menu.findItem(R.id.search);
            activity.searchView = (SearchView) searchItem.getActionView();

            if (!TextUtils.isEmpty(query))
                activity.searchView.setQuery(query, false);

            activity.setupSearchView();
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Handles the add and help items, then always passes the item on to the superclass and returns
     * its result.
     */
    @Override
    public boolean a(MenuItem item) {

        if (item.getItemId() == R.id.add)
            openAddInvoice();
        else if (item.getItemId() == R.id.help)
            showHelp();

        return super.a(item);
    }
}
