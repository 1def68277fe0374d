/*
 * Shows violation inquiry results for selectedId, fed by HTML that a WebView page hands back
 * through a JavaScript bridge. The bridge passes the page HTML to requestInquiry, which runs an
 * InquiryTask on it. When the task reports back, refreshInquiryList reloads the stored InquiryData
 * and violation items for selectedId and redraws the header and list. The search callbacks filter
 * allItems into displayedItems, which is the list object the adapter was built with, so filtering
 * and reloads both refill that one list in place. Payment, copy and print actions start from the
 * list rows and the menu, and l() releases the list machinery.
 */
package com.velvelio.carfriend.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.adapter.recyclerAdapter.VioGprsInquiryItemAdapter;
import com.velvelio.carfriend.data.CarRepository;
import com.velvelio.carfriend.data.ExtraCountStore;
import com.velvelio.carfriend.data.ViolationStore;
import com.velvelio.carfriend.listener.FineOptionsProvider;
import com.velvelio.carfriend.listener.SearchListener;
import com.velvelio.carfriend.model.InquiryData;
import com.velvelio.carfriend.model.ViolationItem;
import com.velvelio.carfriend.util.Analytics;
import com.velvelio.carfriend.util.AppUtils;
import com.velvelio.carfriend.util.CurrencyFormatter;
import com.velvelio.carfriend.util.InquiryTask;
import com.velvelio.carfriend.util.PaymentHelper;
import com.velvelio.carfriend.util.Preferences;
import com.velvelio.carfriend.util.date.DateUtils;
import com.velvelio.ui.toast.Toaster;
import app.payment.view.ViolationPrintFragment;

import java.util.ArrayList;

/**
 * The bound view fields below are filled in and cleared by VioGprsInquiryFragment_ViewBinding, so
 * each one must keep matching an id bound there.
 */
public class VioGprsInquiryFragment extends AbstractVioGprsInquiryFragment implements SearchListener, FineOptionsProvider {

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
    @BindView(R.id.inquiryMsgLL)
    View inquiryMsgLL;
    @BindView(R.id.inquiryMsgTV)
    TextView inquiryMsgTV;
    @BindView(R.id.waitingPB)
    View waitingPB;
    @BindView(R.id.errorIV)
    View errorIV;
    @BindView(R.id.oldMethodInquiryMRL)
    View oldMethodInquiryMRL;
    @BindView(R.id.rv)
    RecyclerView recyclerView;

    /**
     * Header data for the current selectedId, reloaded by refreshInquiryList; it is null when
     * nothing is stored, and the header and print action check for that.
     */
    private InquiryData inquiryData;
    private VioGprsInquiryItemAdapter itemAdapter;
    /**
     * Touch-action guard manager, created in setupRecyclerView and released in l().
     */
    private com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager expandableManager;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Rows handed to the adapter; once the adapter exists this object is only cleared and
     * refilled, never replaced.
     */
    private ArrayList<ViolationItem> displayedItems = new ArrayList<>();
    /**
     * Every item loaded for the current inquiry; it is the source the filter copies from and is
     * never given to the adapter itself.
     */
    private ArrayList<ViolationItem> allItems = new ArrayList<>();

    public VioGprsInquiryFragment() {
        super("VioGprsInquiryFragment");
    }

    @Override
    void setupWebView() {
        // Page scripts can reach processHTML under the name HTMLOUT; the interface is added before
        // the superclass setup runs.
        webView.addJavascriptInterface(new HtmlBridge(), "HTMLOUT");
        super.setupWebView();
    }

    @Override
    void setupViews() {
        super.setupViews();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // Create a LayoutManager
        layoutManager = new LinearLayoutManager(t());

        expandableManager = new com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager();
        // Intercepts vertical scroll gestures while an item animation is running.
        expandableManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        expandableManager.setEnabled(true);
        com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator ia = new com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator();

        // With nested scrolling off, the list does not dispatch nested scroll events to a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(ia);
        // Attached only after the layout manager and animator are set.
        expandableManager.attachRecyclerView(recyclerView);
    }

    private void refreshInquiryList() {
        // Switches from the web page container to the result panel before anything loads.
        prettyViewContainer.setVisibility(View.VISIBLE);
        webViewContainer.setVisibility(View.GONE);

        // When nothing is stored for selectedId, inquiryData stays null and the method falls
        // through to the no-result message.
        inquiryData = ExtraCountStore.getInstance().load(selectedId);
        if (inquiryData != null) {
            recyclerView.setVisibility(View.VISIBLE);
            messageTV.setVisibility(View.INVISIBLE);

            // Items are looked up by the inquiry's own id, not by selectedId.
            allItems = ViolationStore.getInstance().load(inquiryData.getId());
            if (allItems.size() > 0) {
                // Refilled in place because the adapter was created with this same list object.
                if (displayedItems == null)
                    displayedItems = new ArrayList<>();
                else
                    displayedItems.clear();
                displayedItems.addAll(allItems);

                // The first load builds the adapter and its row listener once; later loads only
                // ask it to refresh.
                if (itemAdapter == null) {
                    itemAdapter = new VioGprsInquiryItemAdapter(r(), displayedItems);
                    itemAdapter.setListener(new VioGprsInquiryItemAdapter.ActionListener() {
                        @Override
                        public void onCopy(View v, String id) {
                            // An empty or null id copies nothing; otherwise the id goes to the
                            // clipboard under the id label, and a toast is placed at the tapped
                            // view's screen position.
                            if (!TextUtils.isEmpty(id)) {
                                ClipboardManager clipboard = (ClipboardManager) t().getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText(getString(R.string.id), id);
                                clipboard.setPrimaryClip(clip);

                                int[] xys = new int[2];
                                v.getLocationOnScreen(xys);
                                Toaster.show(id + "" + getString(R.string.copied), xys);
                            }
                        }

                        @Override
                        public void onPaymentClick(ViolationItem item) {
                            VioGprsInquiryFragment.this.payBill(item);
                        }
                    });

                    recyclerView.setAdapter(itemAdapter);
                } else
                    itemAdapter.refreshList();
            } else
                showNoResultMessage();

        } else
            showNoResultMessage();

        // Runs on every path, so a missing or empty inquiry still resets the header to its
        // placeholder values.
        updateInquiryHeader();
    }

    /**
     * One block of page HTML drives two things: the InquiryTask runs on it and reports through the
     * callback, and a UI-thread check right after the start looks for no results in the same HTML.
     */
    private void requestInquiry(final String htmlStr) {

        // Shows the waiting state: the progress view is on, and the error icon and old-method
        // option are hidden.
        inquiryMsgLL.setVisibility(View.VISIBLE);
        waitingPB.setVisibility(View.VISIBLE);
        errorIV.setVisibility(View.GONE);
        oldMethodInquiryMRL.setVisibility(View.GONE);

        inquiryMsgTV.setText(getString(R.string.wait_for_new_inquiry));

        InquiryTask task = new InquiryTask(r(), selectedId, new InquiryTask.Callback() {
            @Override
            public void onResult(ArrayList<ViolationItem> items) {
                // Results are dropped when C() returns null; otherwise the UI work is posted with
                // runOnUiThread.
                if (VioGprsInquiryFragment.this.C() != null)
                    t().runOnUiThread(() -> {
                        Analytics.logEvent("Violation", "Received Response Violation Inquiry GPRS", "Response handling", 0L);
                        // The callback's item list is not used; the list is reloaded from the
                        // stores for selectedId instead.
                        refreshInquiryList();

                        inquiryMsgLL.setVisibility(View.GONE);
                        // When lp55 is empty, the old-method option is shown alongside the
                        // results.
                        if (TextUtils.isEmpty(inquiryData.getLp55()))
                            oldMethodInquiryMRL.setVisibility(View.VISIBLE);
                        openViolationDetails();
                    });
            }

            @Override
            public void onError(String errorMsg) {
                if (VioGprsInquiryFragment.this.C() != null)
                    t().runOnUiThread(() -> {
                        // On failure the old-method option is always shown, and the progress view
                        // gives way to the error icon.
                        oldMethodInquiryMRL.setVisibility(View.VISIBLE);

                        waitingPB.setVisibility(View.GONE);
                        errorIV.setVisibility(View.VISIBLE);
                        inquiryMsgTV.setText(getString(R.string.error_occurred_please_try_later));

                        // A null message becomes empty so the length checks cannot fail, and the
                        // label keeps at most 100 characters: a 250-character message is cut to
                        // its first 100. The logged value is 1 when AppUtils.isOnline is true,
                        // else 0.
                        String message = errorMsg;
                        if (message == null)
                            message = "";
                        Analytics.logEvent("Violation", "Occurred Error Violation Inquiry GPRS", !message.isEmpty() && message.length() > 100 ? message.substring(0, 100) : message,
                                AppUtils.isOnline(r()) ? 1L : 0L);
                    });
            }

            @Override
            public void onInquiryData(InquiryData data) {

            }
        });

        // The task is started before the no-results check below is posted.
        task.execute(htmlStr);
        t().runOnUiThread(() -> {
            // This second InquiryTask has no callback and exists only to call hasNoResults on the
            // same HTML. On a match, a toast is shown and the WebView stops loading; the list is
            // then reloaded from whatever is already stored.
            InquiryTask inquiryTask = new InquiryTask(r(), selectedId, null);
            if (inquiryTask.hasNoResults(htmlStr)) {
                Toaster.show(getString(R.string.not_found_fines_in_rahvar));
                webView.stopLoading();
            }
            refreshInquiryList();
        });
    }

    private void openViolationDetails() {
        // The cast requires the hosting activity to be a MainActivity.
        CarRepository.getInstance().refresh((MainActivity) t(), selectedId, false);
    }

    class HtmlBridge {
        @JavascriptInterface
        public void processHTML(String html) {
            // JavaScript interface calls arrive off the UI thread, so the view work in
            // requestInquiry is posted back to it.
            t().runOnUiThread(() -> requestInquiry(html));
        }
    }

    @Override
    public void e(Bundle savedInstanceState) {

        // The title is set before the superclass call runs.
        setTitle(R.string.violation_inquiry_via_gprs);

        super.e(savedInstanceState);
    }

    /**
     * Fills the header from inquiryData, or with placeholders when it is null: an unknown date, an
     * amount of "0" and a count of 0.
     */
    private void updateInquiryHeader() {
        if (inquiryData != null) {
            inquiryDateTV.setText(getString(R.string.inquiry_date_value, DateUtils.format(inquiryData.getInquiryDate()).toString()));
            allAmountTV.setText(CurrencyFormatter.format(inquiryData.getTotalAmount()));
            allCountTV.setText(getString(R.string.violation_count_value, inquiryData.getViolationCount()));

            lp55.setText(inquiryData.getLp55());
            lpAlphabet.setText(inquiryData.getLpAlphabet());
            lp555.setText(inquiryData.getLp555());
            lp11.setText(inquiryData.getLp11());

            // An empty lp55 hides the whole plate view, even if lpAlphabet, lp555 or lp11 hold
            // text.
            if (TextUtils.isEmpty(inquiryData.getLp55()))
                licensePlate.setVisibility(View.GONE);
            else
                licensePlate.setVisibility(View.VISIBLE);

        } else {
            inquiryDateTV.setText(getString(R.string.inquiry_date_value, getString(R.string.unknown)));
            allAmountTV.setText("0");
            allCountTV.setText(getString(R.string.violation_count_value, 0));

            licensePlate.setVisibility(View.GONE);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the list's space in the layout while the message shows.
     */
    private void showNoResultMessage() {
        recyclerView.setVisibility(View.INVISIBLE);
        messageTV.setVisibility(View.VISIBLE);
    }

    /**
     * Wired as a debounced click listener by the view binding class.
     */
    @OnClick(R.id.oldMethodInquiry)
    void oldMethodInquiry() {
        Analytics.logEvent("Violation", "Violation Inquiry GPRS", "Go to link", 0L);
        Toaster.show(getString(R.string.note_invoice_number_and_tracking_code));

        // The page is opened through ACTION_VIEW, and the current time is then stored as the last
        // inquiry in Preferences.
        String link = "http://estelam.rahvar120.ir/index.jsp?siteid=1&fkeyid=&siteid=1&pageid=2371666";
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        Preferences.getInstance().setLastInquiry(DateUtils.now());
    }

    /**
     * Payment starts only when the item has both a non-empty tracking code and a non-empty bill
     * id. Either one missing gives the same error toast, and a null item gives the no-payable-bill
     * toast.
     */
    private void payBill(ViolationItem item) {
        if (item != null) {
            if (!TextUtils.isEmpty(item.getTrackingCode()))
                if (!item.getBillId().matches(""))
                    PaymentHelper.startPayment(VioGprsInquiryFragment.this, item);
                else
                    Toaster.showError(getString(R.string.not_payable_1_bill_because_of_no_id));
            else
                Toaster.showError(getString(R.string.not_payable_1_bill_because_of_no_id));
        } else
            Toaster.show(getString(R.string.no_payable_bill));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is passed to PaymentHelper, whose callback refreshes the list rows when an
        // adapter exists.
        PaymentHelper.handleActivityResult(requestCode, resultCode, data, () -> {
            if (itemAdapter != null)
                itemAdapter.refreshList();
        });
    }

    /**
     * Tears the list down before the superclass call. The guard manager is released, the animator
     * and adapter are detached from the view, the wrapper adapters are released, and then every
     * reference is dropped.
     */
    @Override
    public void l() {
        if (expandableManager != null) {
            expandableManager.release();
            expandableManager = null;
        }

        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (itemAdapter != null) {
            // Runs only after the adapter has been detached from the RecyclerView above.
            com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils.releaseAll(itemAdapter);
            itemAdapter = null;
        }
        layoutManager = null;

        super.l();
    }

    // region Search Fragment
    private boolean filterItems(String newText) {
        String[] filters = null;
        // Text shorter than two characters counts as no filter at all.
        if (newText != null && newText.length() >= 2)
            filters = newText.trim().split(getString(R.string.search_extra_chars));
        if (itemAdapter != null)
            itemAdapter.setTranslations(filters);

        // No tokens, or an empty first token, restores the full list and returns false; otherwise
        // the list is filtered and the method returns true. For example, the one-character text
        // "a" gives null filters and shows everything.
        if (filters == null || filters.length <= 0 || filters[0].equalsIgnoreCase("")) {
            displayedItems.clear();
            displayedItems.addAll(allItems);
            if (itemAdapter != null)
                itemAdapter.refreshList();
            return false;
        } else {
            applyFilter(filters);
            return true;
        }
    }

    /**
     * Keeps an item only if every token appears, case-sensitively, in at least one of its seven
     * text fields. With tokens ["A","B"], an item whose title holds A and whose location holds B
     * is kept: token 0 passes on the title, token 1 passes on the location, and at the last index
     * the item is added. The first token found in no field breaks the loop and drops the item, and
     * null items are skipped.
     */
    private void applyFilter(String[] translations) {

        displayedItems.clear();

        int len = allItems.size();
        for (int x = 0; x < len; x++) {
            ViolationItem item = allItems.get(x);
            if (item != null)
                for (int y = 0; y < translations.length; y++) {
                    if (!item.getTitle().contains(translations[y]) &&
                            !item.getDescription().contains(translations[y]) &&
                            !item.getLocation().contains(translations[y]) &&
                            !item.getPlace().contains(translations[y]) &&
                            !item.getCode().contains(translations[y]) &&
                            !item.getTrackingCode().contains(translations[y]) &&
                            !item.getBillId().contains(translations[y])) {
                        break;
                    } else if (y == translations.length - 1)
                        displayedItems.add(item);
                }
        }
        if (itemAdapter != null)
            itemAdapter.refreshList();
    }

    /**
     * Hides the soft keyboard for the focused view; does nothing when t() gives null or no view
     * has focus.
     */
    private void hideKeyboard() {
        FragmentActivity activity = t();
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (t().getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(t().getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public boolean onBackPressed() {
        return superBackPressed();
    }

    /**
     * Any non-empty submitted query clears the tokens and shows the full list again; the keyboard
     * is hidden even when the query is empty.
     */
    @Override
    public void onQueryTextSubmit(String query) {
        if (query.length() > 0) {
            if (itemAdapter != null)
                itemAdapter.setTranslations(null);
            displayedItems.clear();
            displayedItems.addAll(allItems);
            if (itemAdapter != null)
                itemAdapter.refreshList();
        }
        hideKeyboard();
    }

    @Override
    public void onQueryTextChange(String newText) {
        // Filters again on every text change.
        filterItems(newText);
    }

    /**
     * Only a different id updates selectedId and reruns setupWebView, which adds the HTMLOUT
     * interface again.
     */
    @Override
    public void setCity(int id) {
        if (selectedId != id) {
            selectedId = id;
            setupWebView();
        }
    }
    // endregion

    // region HTML
    public void scheduleHtmlPoll() {
        if (inquiryData != null) {
            hideKeyboard();
            ((MainActivity) t()).showFragment(new ViolationPrintFragment(), true);
        } else
            Toaster.showError(getString(R.string.no_violations_to_print));
    }
    // endregion

    // region Menu Events
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // KitKat and newer get the full actions menu, older versions only the search menu. Both
        // menus must contain the search item, because its action view is cast with no null check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
            inflater.inflate(R.menu.actions_traffic_fines, menu);
        else
            inflater.inflate(R.menu.actions_search, menu);

        MainActivity activity = (MainActivity) t();
        if (activity != null) {
            // The old search view's text is read before the reference is replaced, then written
            // into the new view without submitting, so a typed query survives menu recreation.
            String query = null;
            if (activity.searchView != null)
                query = activity.searchView.getQuery().toString();
            activity.searchView = (SearchView) menu.findItem(R.id.search).getActionView();
            if (!TextUtils.isEmpty(query)) {
                activity.searchView.setQuery(query, false);
            }
            activity.setupSearchView();
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    boolean superBackPressed() {
        return super.superBackPressed();
    }

    @Override
    public boolean a(MenuItem item) {
        // The print item opens the print screen, and every item, print included, still goes on to
        // super.a.
        if (item.getItemId() == R.id.print) {
            scheduleHtmlPoll();
        }
        return super.a(item);
    }
    // endregion

    @Override
    public void onPageHidden() {

    }

}
