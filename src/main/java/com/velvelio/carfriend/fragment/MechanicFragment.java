/*
 * Shows a searchable list of fault entries read from an encrypted XML asset. onCreateView binds
 * the views, wires the click listeners, then loadData decrypts and parses the asset into allItems,
 * flags entries from ProgressStore and the stored last-seen key, copies everything into
 * displayedItems and hands that list to ItemAdapter. The search callbacks then refill
 * displayedItems in place from allItems and notify the adapter, so the adapter and the filter
 * share one list throughout. The keyboard is hidden after a search is closed or submitted.
 */
package com.velvelio.carfriend.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.adapter.ItemAdapter;
import com.velvelio.carfriend.data.ProgressStore;
import com.velvelio.carfriend.listener.FilterCallbacks;
import com.velvelio.carfriend.listener.SearchCallbacks;
import com.velvelio.carfriend.model.FaultItem;
import com.velvelio.carfriend.persian.R;
import com.velvelio.carfriend.popup.HelpPopup;
import com.velvelio.carfriend.util.CryptoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class MechanicFragment extends BaseFragment implements SearchCallbacks, FilterCallbacks {

    @BindView(R.id.lv)
    ListView listView;

    /**
     * allItems holds every parsed entry and is only read by the search code; displayedItems is the
     * list the adapter shows, so it is cleared and refilled rather than replaced.
     */
    ArrayList<FaultItem> allItems, displayedItems;
    ItemAdapter adapter;
    SharedPreferences prefs;
    String[] searchWords;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // prefs must be set before loadData runs, because loadData reads the last-seen key from
        // it.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        rootView = inflater.inflate(R.layout.fragment_mechanic, container, false);
        ButterKnife.bind(this, rootView);
        setupListeners();
        loadData();
        return rootView;
    }

    @Override
    public void d(Bundle savedInstanceState) {
        setTitle(R.string.fault_detection);
        super.d(savedInstanceState);
    }

    private void setupListeners() {
        listView.setOnItemClickListener(new FaultItemClickListener(this));

        findView(R.id.componentIntroduction).setOnClickListener(new ComponentIntroductionClickListener(this));
    }

    private void loadData() {
        try {
            InputStream open = getActivity().getAssets().open("tables/encfd");
            allItems = parseItems(CryptoUtils.toDocument(CryptoUtils.decrypt(CryptoUtils.readStream(open), getPackageKey())));

            // Each progress value v flags the item at index v + 2, which is the item whose id is v
            // under the numbering parseItems uses; for example, v = 0 flags index 2, whose id is
            // 0.
            int[] mechanicProgress = ProgressStore.getInstance().getMechanicProgress();
            if (mechanicProgress != null)
                for (int i : mechanicProgress)
                    allItems.get(i + 3 - 1).setStatus(1);

            // -4 is the default that means no stored position. Any other value flags and scrolls
            // to the item at index lastSeen + 3, so a stored 5 gives index 8.
            int lastSeen = prefs.getInt("lastSeenFDKey", -4);
            if (lastSeen != -4) {
                FaultItem fi = allItems.get(lastSeen + 3);
                fi.setLastSeen(true);
                scrollToItem(lastSeen + 3);
            }

            // Reusing the existing list keeps an adapter that already holds it in step.
            if (displayedItems == null)
                displayedItems = new ArrayList<>();
            else
                displayedItems.clear();
            displayedItems.addAll(allItems);

            setupAdapter();
            open.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static String getPackageKey() {
        return CryptoUtils.decrypt("", CryptoUtils.appContext.getPackageName());
    }

    /**
     * The scroll is posted 100 ms later so it runs after setupAdapter and layout. It keeps the top
     * offset of the child just above the target, or uses 0 when that child is not on screen.
     */
    private void scrollToItem(final int position) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int navigatedItemPosition = ((position - 1) - listView.getFirstVisiblePosition());
                View v = listView.getChildAt(navigatedItemPosition);
                listView.setSelectionFromTop(position, v == null ? 0 : v.getTop());
            }
        }, 100);
    }

    @OnClick(R.id.help)
    void showHelp() {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.qa_help_mechanic, null);
        new HelpPopup(getContext(), view).show(findView(R.id.help));
    }

    private ArrayList<FaultItem> parseItems(Document doc) {
        ArrayList<FaultItem> list = new ArrayList<>();
        NodeList titles = doc.getElementsByTagName("title");
        NodeList contents = doc.getElementsByTagName("content");

        // Titles and contents are paired by index, so the document needs at least as many content
        // elements as titles, each with a text child. Because i starts at -3, the first entry gets
        // id -2 and the entry at list index k gets id k - 2.
        int length = titles.getLength();
        for (int i = -3; i < length - 3; i++)
            list.add(new FaultItem(
                    i + 1,
                    titles.item(i + 3).getFirstChild().getNodeValue(),
                    contents.item(i + 3).getFirstChild().getNodeValue(),
                    0,
                    false
            ));

        return list;
     }

    /**
     * A new adapter is built on each load around the shared displayedItems list.
     */
    private void setupAdapter() {
        adapter = new ItemAdapter(getActivity(), displayedItems);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    //region Search
    @Override
    public void openSearchFragment() {
        ((MainActivity) getActivity()).showFragment(new SearchFragment(), SearchFragment.class.getSimpleName(), true);
    }

    @Override
    public void onSearchClosed() {
        hideKeyboard();
    }

    @Override
    public void onQuerySubmit(String query) {
        // An empty submission restores the full list. Any other query keeps the result that
        // onQueryChanged already produced.
        if (query.length() == 0) {
            displayedItems.clear();
            displayedItems.addAll(allItems);
            adapter.notifyDataSetChanged();
        }
        hideKeyboard();
    }

    @Override
    public void onQueryChanged(String query) {
        applyFilter(query);
    }

    private boolean applyFilter(String query) {
        // Queries shorter than two characters clear the filter. Longer ones are split with the
        // regex in R.string.search_extra_chars, and an empty first token, as a leading separator
        // yields, also counts as no filter.
        if (query != null && query.length() >= 2)
            searchWords = query.trim().split(getString(R.string.search_extra_chars));
        else
            searchWords = null;

        boolean shouldFilter = searchWords != null && searchWords.length > 0 && !searchWords[0].equalsIgnoreCase("");
        if (shouldFilter)
            filterItems(searchWords);
        else {
            displayedItems.clear();
            displayedItems.addAll(allItems);
            // adapter stays null until loadData has reached setupAdapter.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        return shouldFilter;
    }

    private void filterItems(String[] searchWords) {
        displayedItems.clear();
        for (int i = 0, b = allItems.size(); i < b; i++) {
            FaultItem item = allItems.get(i);
            // an item is kept only when every search word matches its title or content
            for (int j = 0; j < searchWords.length; j++)
                if (item.getTitle().toLowerCase().contains(searchWords[j].toLowerCase()) ||
                        item.getContent().toLowerCase().contains(searchWords[j].toLowerCase())) {
                    // Reaching the last index means every earlier word matched, because a miss
                    // breaks out of the loop. For example, the words "oil" and "leak" keep an item
                    // with "oil" in its title and "leak" in its content.
                    if (j == searchWords.length - 1)
                        displayedItems.add(item);
                } else
                    break;
        }
        adapter.notifyDataSetChanged();
    }
    //endregion

    private void hideKeyboard() {
        InputMethodManager imm = ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE));
        // The keyboard is hidden only when some view holds focus, since the window token comes
        // from that view.
        if (getActivity().getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Calls reset on the activity's searchManager after the superclass q_ runs, which requires the
     * host activity to be a MainActivity.
     */
    @Override
    public void q_() {
        super.q_();
        ((MainActivity) getActivity()).searchManager.reset();
    }
}
