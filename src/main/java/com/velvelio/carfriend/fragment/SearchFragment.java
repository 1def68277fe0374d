/*
 * Keeps a result list in step with the search box. Each edit re-splits the trimmed query into
 * words, refills the found list from the shared fault table, and hands the adapter the new words
 * and rows. The tap handler reads that same list and those words, so a tap opens the row as last
 * filtered and passes the words on to the fault's page.
 */
package com.velvelio.carfriend.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.adapter.IntroAdapter;
import com.velvelio.carfriend.model.FaultDetectionItem;
import com.velvelio.carfriend.util.FaultDetectionData;

import java.util.ArrayList;

/**
 * The search of the fault detection: the faults whose title or causes have every word typed (two
 * letters at least), the words highlighted. A tapped fault opens on its page with the words.
 * The faults come from the fault detection table, which can't be read (see FaultDetectionData).
 */
public class SearchFragment extends BaseFragment {

    /**
     * The adapter was given this list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private final ArrayList<FaultDetectionItem> found = new ArrayList<>();
    /**
     * This is null while the query is under two characters, and the tap handler passes on whatever
     * it holds.
     */
    private String[] words;

    public SearchFragment() {
        super("SearchFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.older_frag_search, container, false);
        // The shared table is loaded only while it is empty, so returning to the screen reuses it.
        if (FaultDetectionData.items.isEmpty())
            FaultDetectionData.load(getContext());

        IntroAdapter adapter = new IntroAdapter(getContext(), found);
        ListView listView = (ListView) rootView.findViewById(R.id.lv);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Bundle args = new Bundle();
            // the fault's page takes its fault as the place in the table - 7
            args.putInt("extraFDItemKey", FaultDetectionData.items.indexOf(found.get(position)) - 7);
            args.putStringArray("extraSearchArrayKey", words);
            FaultDetectionItemFragment itemFragment = new FaultDetectionItemFragment();
            itemFragment.setArguments(args);
            ((MainActivity) getActivity()).showFragment(itemFragment, false);
        });

        ((EditText) rootView.findViewById(R.id.searchET)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String query = s.toString().trim();
                // Length is counted after trimming, so " a " gives null words and an empty list.
                words = query.length() >= 2 ? query.split(getString(R.string.search_extra_chars)) : null;
                found.clear();
                if (words != null)
                    for (FaultDetectionItem item : FaultDetectionData.items)
                        if (hasAll(item, words))
                            found.add(item);
                adapter.setSearchTerms(words);
                adapter.notifyDataSetChanged();
            }
        });
        return rootView;
    }

    /**
     * Each word must occur, ignoring case, in the title or in the content. For title "Oil leak"
     * and content "gasket", the words {"OIL","gasket"} pass and {"oil","smoke"} fail at smoke. An
     * empty array passes every item.
     */
    private static boolean hasAll(FaultDetectionItem item, String[] words) {
        for (String word : words)
            if (!item.getTitle().toLowerCase().contains(word.toLowerCase())
                    && !item.getContent().toLowerCase().contains(word.toLowerCase()))
                return false;
        return true;
    }

    @Override
    public void e(Bundle savedInstanceState) {
        setTitle(R.string.fault_detection);
        super.e(savedInstanceState);
    }
}
