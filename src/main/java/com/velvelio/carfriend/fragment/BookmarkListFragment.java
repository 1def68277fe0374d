/*
 * Fills a list view with the bookmarked introduction entries, looked up by id in the introduction
 * list that IntroductionFragment shares and loads on demand. A tap passes the entry's id to the
 * item screen, and back shows the introduction list in place of this one.
 */
package com.velvelio.carfriend.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.adapter.IntroAdapter;
import com.velvelio.carfriend.listener.BackHandler;
import com.velvelio.carfriend.model.FaultDetectionItem;
import com.velvelio.carfriend.store.IntroStateStore;

import java.util.ArrayList;

/**
 * The component introductions the user bookmarked, in the order of their ids. A tapped
 * entry opens in IntroductionItemFragment; back returns to the introduction list. Bookmarks are
 * 1-based entry ids, so id n is the entry at index n - 1 of IntroductionFragment's list.
 */
public class BookmarkListFragment extends BaseFragment implements BackHandler {

    /**
     * Backs the adapter and is read by the click listener, so a row's position indexes the same
     * entry that row shows.
     */
    private final ArrayList<FaultDetectionItem> bookmarks = new ArrayList<>();

    public BookmarkListFragment() {
        super("BookmarkListFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.older_frag_bookmark_list, container, false);

        // The lookup below indexes the shared list, so it is loaded first when it is null or
        // empty.
        if (IntroductionFragment.introductions == null || IntroductionFragment.introductions.size() == 0)
            IntroductionFragment.loadIntroductions(getContext());
        // A recreated view would otherwise append every bookmark again to this retained field.
        bookmarks.clear();
        // Bookmarks 2 and 5, for example, give the entries at indices 1 and 4.
        for (int id : IntroStateStore.getInstance().getBookmarks())
            bookmarks.add(IntroductionFragment.introductions.get(id - 1));

        ListView listView = (ListView) rootView.findViewById(R.id.lv);
        listView.setAdapter(new IntroAdapter(getActivity(), bookmarks));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            IntroductionItemFragment itemFragment = new IntroductionItemFragment();
            Bundle args = new Bundle();
            // Sends the entry's own id rather than the row position, since rows follow bookmark
            // order and not the list's.
            args.putInt("extraIntroItemKey", bookmarks.get(position).getId());
            itemFragment.setArguments(args);
            ((MainActivity) getActivity()).showFragment(itemFragment, true);
        });
        return rootView;
    }

    @Override
    public void e(Bundle savedInstanceState) {
        setTitle(R.string.component_introduction);
        super.e(savedInstanceState);
    }

    @Override
    public boolean onBackPressed() {
        ((MainActivity) getActivity()).showFragment(new IntroductionFragment(), true);
        return true;
    }
}
