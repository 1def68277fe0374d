/*
 * Shows the violations from the latest stored inquiry for the current period as a searchable list,
 * with a header that summarises date, total, count and plate. On each resume, refreshList reads
 * the inquiry from ExtraCountStore, loads its bills from ViolationStore into allBills and copies
 * them into displayedBills, the list given to the adapter; bindSummary then fills the header. The
 * search callbacks only clear and refill displayedBills from allBills, so once the adapter exists
 * that same list object stays in use. Copy and pay requests come back through the adapter
 * listener, a payment result refreshes the list, and a new period reloads everything through
 * onResumeView.
 */
package com.velvelio.carfriend.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.adapter.recyclerAdapter.VioGprsInquiryItemAdapter;
import com.velvelio.carfriend.data.ExtraCountStore;
import com.velvelio.carfriend.data.ViolationStore;
import com.velvelio.carfriend.listener.FineOptionsProvider;
import com.velvelio.carfriend.listener.SearchListener;
import com.velvelio.carfriend.model.InquiryData;
import com.velvelio.carfriend.model.ViolationItem;
import com.velvelio.carfriend.util.CurrencyFormatter;
import com.velvelio.carfriend.util.PaymentHelper;
import com.velvelio.carfriend.util.date.DateUtils;
import com.velvelio.ui.toast.Toaster;
import app.payment.view.ViolationPrintFragment;

import java.util.ArrayList;

public class LastVioGprsInquiryFragment extends PageFragment implements SearchListener, FineOptionsProvider {

    @BindView(R.id.allAmountTV)
    TextView allAmountTV;
    @BindView(R.id.allCountTV)
    TextView allCountTV;
    @BindView(R.id.messageTV)
    TextView messageTV;
    @BindView(R.id.lp55)
    TextView lp55;
    @BindView(R.id.lpAlphabet)
    TextView lpAlphabet;
    @BindView(R.id.lp555)
    TextView lp555;
    @BindView(R.id.lp11)
    TextView lp11;
    @BindView(R.id.licensePlate)
    View licensePlate;
    @BindView(R.id.inquiryDate)
    TextView inquiryDateTV;
    @BindView(R.id.rv)
    RecyclerView recyclerView;

    private RecyclerView.LayoutManager layoutManager;
    private VioGprsInquiryItemAdapter adapter;
    /**
     * Bills currently shown; handed to the adapter when it is created and afterwards only cleared
     * and refilled by refreshList, filter, filterByTerms and onQueryTextSubmit.
     */
    private ArrayList<ViolationItem> displayedBills = new ArrayList<>();
    /**
     * Every bill of the loaded inquiry, replaced by the store's list on each refreshList and used
     * as the source each search filters from.
     */
    private ArrayList<ViolationItem> allBills = new ArrayList<>();
    /**
     * Touch guard attached in initRecyclerView and released and nulled in l().
     */
    private com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager itemManager;

    /**
     * Inquiry for the current period, or null when none is stored; null selects the empty message
     * and the placeholder header values.
     */
    private InquiryData inquiry;

    public LastVioGprsInquiryFragment() {
        super("LastVioGprsInquiryFragment");
    }

    @Override
    void onStartView() {
        super.onStartView();
        // The list gets its layout manager and animator here, before refreshList first sets an
        // adapter on it.
        initRecyclerView();
    }

    @Override
    void onResumeView() {
        super.onResumeView();
        // Reloads on every resume; onPeriodChanged also uses this path to switch periods.
        refreshList();
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(t());
        itemManager = new com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager();
        // Vertical scrolling is blocked while an item animation is running.
        itemManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        itemManager.setEnabled(true);
        final com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator animator = new com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator();
        // Nested scrolling is off so the list scrolls together with its parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(animator);
        itemManager.attachRecyclerView(recyclerView);
    }

    private void refreshList() {
        // The inquiry is looked up by period, so a period change yields a different inquiry or
        // null.
        inquiry = ExtraCountStore.getInstance().getInquiry(period);
        if(inquiry != null) {
            recyclerView.setVisibility(View.VISIBLE);
            messageTV.setVisibility(View.INVISIBLE);

            // allBills is replaced outright, while displayedBills below keeps its identity and
            // only has its contents swapped.
            allBills = ViolationStore.getInstance().getViolations(inquiry.getId());
            if(allBills.size() > 0) {
                if (displayedBills == null)
                    displayedBills = new ArrayList<>();
                else
                    displayedBills.clear();
                displayedBills.addAll(allBills);

                // The adapter and its listener are built once; later reloads only call refresh,
                // because displayedBills already holds the new contents.
                if (adapter == null) {
                    adapter = new VioGprsInquiryItemAdapter(r(), displayedBills);
                    adapter.setListener(new VioGprsInquiryItemAdapter.ActionListener() {
                        @Override
                        public void onCopy(View view, String data) {
                            // Empty data is ignored; otherwise the text is put on the clipboard
                            // and the toast is placed at the tapped view's position on screen.
                            if (!TextUtils.isEmpty(data)) {
                                ClipboardManager clipboard = (ClipboardManager) t().getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText(a(R.string.id), data);
                                clipboard.setPrimaryClip(clip);
                                int[] screenLocation = new int[2];
                                view.getLocationOnScreen(screenLocation);
                                Toaster.show(data + "" + a(R.string.copied), screenLocation);
                            }
                        }

                        @Override
                        public void onPaymentClick(ViolationItem bill) {
                            payBill(bill);
                        }
                    });
                    recyclerView.setAdapter(adapter);
                } else
                    adapter.refresh();
            }
            else
                showEmptyMessage();
        } else {
            showEmptyMessage();
        }
        // Runs for all three outcomes, so the header always matches inquiry, including the
        // placeholders when it is null.
        bindSummary();
    }

    @Override
    public void e(Bundle savedInstanceState) {
        // The title is set before the superclass call.
        setTitle(R.string.violation_inquiry_via_gprs);
        super.e(savedInstanceState);
    }

    /**
     * With an inquiry, the header shows its date, formatted total, count and plate parts; without
     * one it shows an unknown date, zero amount and zero count.
     */
    private void bindSummary(){
        if(inquiry != null) {
            inquiryDateTV.setText(a(R.string.inquiry_date_value, DateUtils.toCalendarDate(inquiry.getDate()).toString()));
            allAmountTV.setText(CurrencyFormatter.format(inquiry.getTotalAmount()));
            allCountTV.setText(a(R.string.violation_count_value, inquiry.getCount()));
            lp55.setText(inquiry.getPlateFirst());
            lpAlphabet.setText(inquiry.getPlateLetter());
            lp555.setText(inquiry.getPlateSecond());
            lp11.setText(inquiry.getPlateRegion());
            // The whole plate view is hidden when the first plate part is empty.
            if(TextUtils.isEmpty(inquiry.getPlateFirst()))
                licensePlate.setVisibility(View.GONE);
            else
                licensePlate.setVisibility(View.VISIBLE);
        }
        else {
            inquiryDateTV.setText(a(R.string.inquiry_date_value, a(R.string.unknown)));
            allAmountTV.setText("0");
            allCountTV.setText(a(R.string.violation_count_value, 0));
            licensePlate.setVisibility(View.GONE);
        }
    }

    private void showEmptyMessage(){
        recyclerView.setVisibility(View.INVISIBLE);
        messageTV.setVisibility(View.VISIBLE);
    }

    /**
     * A bill is paid through PaymentHelper only when it has both a bill id and a payment id; a
     * bill lacking either gets a warning, and a null bill gets the "no payable bill" message.
     */
    private void payBill(ViolationItem bill) {
        if (bill != null)
            if ((!TextUtils.isEmpty(bill.getBillId())) && (!bill.getPaymentId().matches("")))
                PaymentHelper.pay(this, bill);
            else {
                Toaster.showWarning(a(R.string.not_payable_1_bill_because_of_no_id));
            }
        else
            Toaster.show(a(R.string.no_payable_bill));
    }

    @Override
    public void a(int requestCode, int resultCode, Intent data) {
        super.a(requestCode, resultCode, data);
        // After PaymentHelper handles the result, its callback refreshes the adapter so the list
        // can show the new payment state.
        PaymentHelper.handleResult(requestCode, resultCode, data, () -> {
            adapter.refresh();
        });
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
     * Returns true when a filter was applied and false when the full list was restored. Text
     * shorter than 2 characters yields no tokens, so "a" clears the highlight terms and shows
     * every bill; longer text is split with the pattern from R.string.search_extra_chars and those
     * tokens go to the adapter as highlight terms.
     */
    private boolean filter(final String searchText) {
        String[] searchTextTokens = null;
        if (searchText != null)
            if (searchText.length() >= 2)
                searchTextTokens = searchText.split(a(R.string.search_extra_chars));
        if (adapter != null)
            adapter.setTranslations(searchTextTokens);
        if (searchTextTokens == null)
            searchTextTokens = new String[]{""};

        // An empty first token, which split gives when the text begins with a separator, counts as
        // no search and shows every bill.
        if (searchTextTokens.length > 0 && !searchTextTokens[0].equalsIgnoreCase("")) {
            filterByTerms(searchTextTokens);
            return true;
        } else {
            displayedBills.clear();
            displayedBills.addAll(allBills);
            if (adapter != null)
                adapter.refresh();
            return false;
        }
    }

    /**
     * Rebuilds displayedBills from allBills, keeping a bill only when every token occurs,
     * case-sensitively, in one of seven text fields; null bills are skipped. With tokens ["12",
     * "Main"], a bill whose amount contains "12" and whose location contains "Main" is kept, while
     * one whose fields contain only "12" is dropped at the second token.
     */
    private void filterByTerms(String[] tokens) {
        displayedBills.clear();
        final int billCount = allBills.size();
        for (int i = 0; i < billCount; i++) {
            ViolationItem bill = allBills.get(i);
            if (bill != null) {
                // a bill is kept only when every token matches one of its fields
                for (int tokenIndex = 0; tokenIndex < tokens.length; tokenIndex++)
                    if (bill.getType().contains(tokens[tokenIndex]) ||
                            bill.getLocation().contains(tokens[tokenIndex]) ||
                            bill.getAmountText().contains(tokens[tokenIndex]) ||
                            bill.getSerialNumber().contains(tokens[tokenIndex]) ||
                            bill.getDateTime().contains(tokens[tokenIndex]) ||
                            bill.getBillId().contains(tokens[tokenIndex]) ||
                            bill.getPaymentId().contains(tokens[tokenIndex])) {
                        // Adding only at the last token means a bill is added at most once, and
                        // only after every earlier token has matched.
                        if (tokenIndex == tokens.length - 1)
                            displayedBills.add(bill);
                    } else
                        break;
            }
        }
        if (adapter != null)
            adapter.refresh();
    }

    /**
     * Does nothing when no view has focus, since there is no window token to hide the keyboard
     * from.
     */
    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) t().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(t().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(t().getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onSearchClosed() {

    }

    @Override
    public void onQueryTextSubmit(String query) {
        // A non-empty submit clears the highlight terms and shows every bill again; an empty
        // submit only hides the keyboard.
        if (query.length() > 0) {
            if (adapter != null)
                adapter.setTranslations((String[]) null);
            displayedBills.clear();
            displayedBills.addAll(allBills);
            if (adapter != null)
                adapter.refresh();
        }
        hideKeyboard();
    }

    @Override
    public void onQueryTextChange(String query) {
        // The boolean from filter is not needed here.
        filter(query);
    }

    @Override
    public void onPeriodChanged(int newPeriod) {
        // Choosing the current period again does nothing; any other period is stored and reloaded.
        if (period != newPeriod) {
            period = newPeriod;
            onResumeView();
        }
    }

    public void printBills() {
        // Printing needs a loaded inquiry; the keyboard is hidden before ViolationPrintFragment is
        // shown.
        if(inquiry != null) {
            hideKeyboard();
            ((MainActivity) t()).showFragment(new ViolationPrintFragment(), true);
        }
        else
            Toaster.showWarning(a(R.string.no_violations_to_print));
    }

    @Override
    public void a(android.view.Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.actions_traffic_fines, menu);
        MainActivity activity = (MainActivity) t();
        if (activity != null) {
            String lastSearch = "";
            if (activity.searchView != null) {
                lastSearch = activity.searchView.getQuery().toString();
            }
            MenuItem menuItem = menu.findItem(R.id.search);
            activity.searchView = (SearchView) menuItem.getActionView();
            if (!TextUtils.isEmpty(lastSearch))
                activity.searchView.setQuery(lastSearch, false);
            activity.setupSearchView();
        }
        ((MainActivity) t()).setupSearchView();
    }

    @Override
    public boolean a(MenuItem item) {
        int id = item.getItemId();
        // The print item starts printing; every item, print included, is then passed on to the
        // superclass.
        if (id == R.id.print) {
            printBills();
        }
        return super.a(item);
    }
}
