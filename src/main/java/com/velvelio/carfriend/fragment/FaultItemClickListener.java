package com.velvelio.carfriend.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.model.FaultItem;

/**
 * Opens the tapped fault of the fault detection list on its page, with the words the list is
 * filtered by (none when it is not), and keeps it as the fault last seen. A fault's place in the
 * table is its list id + 2; the list reads the last seen back as that place - 3, the page takes
 * its fault as that place - 7.
 */
class FaultItemClickListener implements AdapterView.OnItemClickListener {

    private final MechanicFragment fragment;

    FaultItemClickListener(MechanicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FaultItem item = fragment.displayedItems.get(position);
        int place = item.getId() + 2;
        fragment.prefs.edit().putInt("lastSeenFDKey", place - 3).apply();

        Bundle args = new Bundle();
        args.putInt("extraFDItemKey", place - 7);
        args.putStringArray("extraSearchArrayKey", fragment.searchWords);
        FaultDetectionItemFragment itemFragment = new FaultDetectionItemFragment();
        itemFragment.setArguments(args);
        ((MainActivity) fragment.getActivity()).showFragment(itemFragment, false);
    }
}
