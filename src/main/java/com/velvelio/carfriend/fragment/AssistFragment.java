/*
 * Lists emergency contacts built from three parallel string arrays, next to the inherited ad
 * slider. Tapping an entry marks it selected, saves its position in Preferences so the mark is
 * restored next time, and opens the dialer with its calling number. The list ends with a null
 * entry that click handling ignores. The ad id list holds only -300.
 */
package com.velvelio.carfriend.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.adapter.SosAdapter;
import com.velvelio.carfriend.model.SosItem;
import com.velvelio.carfriend.util.Preferences;

import java.util.ArrayList;

public class AssistFragment extends AbstractSliderFragment {

    @BindView(R.id.lv)
    ListView lv;

    private SosAdapter sosAdapter;
    private ArrayList<SosItem> sosItems = new ArrayList<>();
    private ArrayList<Integer> adIds;

    public AssistFragment() {
        super("AssistFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sos, container, false);
        ButterKnife.bind(this, rootView);

        // The click listener reads sosItems at click time, so registering it before the list is
        // filled is harmless.
        setupItemClick();
        setupList();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The title is set before the parent's onActivityCreated runs.
        setTitle(R.string.assist);
        super.onActivityCreated(savedInstanceState);
    }

    private void setupList() {
        String[] title = getResources().getStringArray(R.array.sos_title);
        String[] showingPhoneArr = getResources().getStringArray(R.array.sos_showingPhoneNo);
        String[] callPhoneArr = getResources().getStringArray(R.array.sos_callingPhoneNo);
        sosItems.clear();
        // The phone arrays must be at least as long as the title array, or this loop throws an
        // index error.
        for (int i = 0; i < title.length; i++) {
            sosItems.add(new SosItem(title[i], showingPhoneArr[i], callPhoneArr[i]));
        }

        sosItems.add(null); // trailing null entry; clicks on it are ignored
        int selectedIndex = Preferences.getInstance().getSelectedIndex();
        // -1 is treated as no saved selection; a saved index past the end of the list is ignored.
        if (selectedIndex != -1 && selectedIndex < sosItems.size()) {
            sosItems.get(selectedIndex).setSelected(true);
        }
        sosAdapter = new SosAdapter(getActivity(), sosItems);
        sosAdapter.notifyDataSetChanged();
        lv.setAdapter(sosAdapter);

        // Built here during view creation, so getAdIds returns null until setupList has run.
        adIds = new ArrayList<>();
        adIds.add(-300);
    }

    private void setupItemClick() {
        lv.setOnItemClickListener((parent, view2, position, id) -> {
            SosItem item = sosItems.get(position);
            if (item == null) return;

            int selectedIndex = Preferences.getInstance().getSelectedIndex();
            // The upper bound size() - 1 excludes the trailing null entry, so only a real item is
            // unmarked.
            if (selectedIndex >= 0 && selectedIndex < sosItems.size() - 1) {
                sosItems.get(selectedIndex).setSelected(false);
            }
            item.setSelected(true);
            sosAdapter.notifyDataSetChanged();
            Preferences.getInstance().setSelectedIndex(position);

            String num = "tel:" + item.getCallingPhoneNo();
            Intent myIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(num));
            // NEW_TASK starts the dialer as a separate task.
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(myIntent);
        });
    }

    @Override
    ArrayList<Integer> getAdIds() {
        return adIds;
    }
}
