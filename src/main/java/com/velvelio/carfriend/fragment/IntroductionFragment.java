/*
 * Shows the list of introduction entries, filters it by typed search terms, and opens one entry in
 * IntroductionItemFragment when a row is tapped. Entries are read from an encrypted XML asset into
 * the static introductions list, which IntroductionItemFragment also reads. visibleItems is the
 * filtered copy that the adapter shows. On view creation the list is rebuilt, stored bookmarks and
 * the last-opened entry are flagged on the shared items, and the list scrolls to that entry. Entry
 * ids are 1-based, while list indexes and the stored lastSeenIntroKey are 0-based, so id 5 lives
 * at index 4.
 */
package com.velvelio.carfriend.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.adapter.IntroAdapter;
import com.velvelio.carfriend.listener.BackHandler;
import com.velvelio.carfriend.listener.FineOptionsProvider;
import com.velvelio.carfriend.listener.SearchListener;
import com.velvelio.carfriend.model.FaultDetectionItem;
import com.velvelio.carfriend.store.IntroStateStore;
import com.velvelio.carfriend.util.AppUtils;
import com.velvelio.carfriend.util.FaultDetectionData;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class IntroductionFragment extends BaseFragment2 implements SearchListener, FineOptionsProvider,
		BackHandler {
	
	@BindView(R.id.lv)
	ListView listView;
	
	@BindView(R.id.fuse)
	View fuseTableView;
	
	private IntroAdapter adapter;
	private int sectionIndex;
	/**
	 * Null when no search is active. The value is passed to the item screen so that its text is
	 * highlighted with the same terms.
	 */
	private String[] searchTerms;
	/**
	 * Static, so it is shared across instances and with IntroductionItemFragment. Index i holds
	 * the entry with id i+1, and readers reload it when it is null or empty.
	 */
	public static ArrayList<FaultDetectionItem> introductions = new ArrayList<>();
	private SharedPreferences prefs;
	/**
	 * The adapter holds this same list object, so the list is cleared and refilled in place rather
	 * than replaced. It is filled from introductions by reference, so its items are the same
	 * objects.
	 */
	private ArrayList<FaultDetectionItem> visibleItems;
	
	public IntroductionFragment() {
		super("IntroductionFragment");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		prefs = PreferenceManager.getDefaultSharedPreferences(t());
		rootView = inflater.inflate(R.layout.fragment_component_introdution, container, false);
		// Views must be bound before bindItemClicks and refreshList use listView and
		// fuseTableView, and prefs must be set before refreshList reads it.
		ButterKnife.bind(this, rootView);
		sectionIndex = ((MainActivity) t()).sectionIndex;
		bindItemClicks();
		refreshList();
		return rootView;
	}

	@Override
	public void e(Bundle savedInstanceState) {
		setTitle(R.string.component_introduction);
		super.e(savedInstanceState);
	}


	private void bindItemClicks () {
		listView.setOnItemClickListener((parent, view, inx, id) -> {
			Log.d("CAR_FRIEND", "click index: " + (inx + 0));
			// inx is a row in the possibly filtered visibleItems, so the entry id is taken from
			// that row rather than used as an index into introductions. For example, row 0 of a
			// filtered list may hold id 7.
			int itemId = visibleItems.get(inx).getId();
			// Clears the flag on the previously opened entry before flagging the new one, so the
			// old marker does not remain.
			int lastIntroKey = prefs.getInt("lastSeenIntroKey", -1);
			if (lastIntroKey != -1) {
				introductions.get(lastIntroKey - 0).setLastSeen(false);
			}
			// Stored as the 0-based index (id 7 is stored as 6), the same form that refreshList
			// reads back.
			prefs.edit().putInt("lastSeenIntroKey", itemId - 1).apply();
			introductions.get(itemId + 0 - 1).setLastSeen(true);
			visibleItems.get(inx).setLastSeen(true);
			adapter.notifyDataSetChanged();
			IntroductionItemFragment itemFragment = new IntroductionItemFragment();
			Bundle args = new Bundle();
			args.putInt("extraIntroItemKey", itemId);
			args.putStringArray("extraSearchArrayKey", searchTerms);
			itemFragment.g(args);
			MainActivity activity = (MainActivity) t();
			if (activity != null) {
				hideKeyboard();
				activity.showFragment(itemFragment, true);
			}
		});
	}

	private void refreshList() {
		updateFuseTableVisibility();
		// The list is static, so it may already be filled by an earlier instance or by
		// IntroductionItemFragment. It is loaded here only when absent.
		if (introductions == null || introductions.size() == 0) {
			loadIntroductions(r());
		}
		// Bookmarks are stored as 1-based ids, so id 3 flags introductions[2].
		int[] seenIds = IntroStateStore.getInstance().getBookmarks();
		if (seenIds != null) {
			for (int seenId : seenIds) {
				// An id of zero or below shifts every stored id and the stored last-seen key up by
				// 3, then the refresh restarts with the new values. For example, stored ids {0, 5}
				// become {3, 8}.
				if (seenId <= 0) {
					resetSeenState(seenIds);
					refreshList();
					return;
				}
				introductions.get(seenId - 0 - 1).setBookmarkFlag(1);
			}
		}
		int lastIntroKey = prefs.getInt("lastSeenIntroKey", -1);
		if (lastIntroKey != -1) {
			int inx = lastIntroKey - 0;
			// A negative key other than -1 takes the same shift-and-restart path as a bad bookmark
			// id.
			if (inx < 0) {
				resetSeenState(seenIds);
				refreshList();
				return;
			} else {
				introductions.get(inx).setLastSeen(true);
				scrollToItem(inx);
			}
		}
		// Reuses the existing list object when there is one, because the adapter may still hold
		// it.
		if (visibleItems == null) {
			visibleItems = new ArrayList<>();
		} else {
			visibleItems.clear();
		}
		visibleItems.addAll(introductions);
		// A new adapter wrapping visibleItems is created on every refresh.
		setupAdapter();
	}

	private void updateFuseTableVisibility () {
		MainActivity activity = (MainActivity) t();
		if (activity == null) {
			return;
		}
		// The availability check runs on the thread pool. The callback shows or hides the
		// fuse-table entry and wires its click only when the entry is shown.
		new FuseVisibilityTask(activity, available -> {
			fuseTableView.setVisibility(available ? View.VISIBLE : View.GONE);
			if (available) {
				fuseTableView.setOnClickListener(v -> {
					hideKeyboard();
					activity.showFragment(new FuseTableListFragment(), true);
				});
			}
		}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Reads the whole asset, decrypts it with the key from FaultDetectionData, parses the XML and
	 * replaces the static list. On IOException the stack trace is printed and introductions keeps
	 * its previous value.
	 */
	public static void loadIntroductions (Context context) {
		try {
			InputStream ipt = context.getAssets().open("tables/encintro");
			Document doc = AppUtils.parseXml(
					AppUtils.decrypt(AppUtils.readStream(ipt),
					FaultDetectionData.getKey()));
			introductions = parseIntroductions(doc);
			ipt.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// Scrolls so that the row above the given item is at the top of the list
	private void scrollToItem(final int i) {
		// Selection runs 400 ms later on this thread's looper, and any exception is swallowed.
		// With a search active, i (a position in introductions) is mapped to the row with the same
		// id in visibleItems, and nothing moves if that entry is filtered out. A target in row 5
		// selects row 4; a target in row 0 selects row 0.
		new Handler().postDelayed(() -> {
			try {
				if (searchTerms != null) {
					int targetId = introductions.get(i).getId();
					for (int j = 0; j < visibleItems.size(); j ++) {
						if (visibleItems.get(j).getId() == targetId) {
							if (j - 1 >= 0) {
								listView.setSelection(j - 1);
							} else {
								listView.setSelection(j);
							}
							return;
						}
					}
				} else {
					if (i - 1 >= 0) {
						listView.setSelection(i - 1);
					} else {
						listView.setSelection(i);
					}
				}
			} catch (Exception ignored) {
			}
		}, 400);
	}
	
	// Stores the bookmarks and the last seen key again, each shifted up by 3
	private void resetSeenState (int[] ids) {
		IntroStateStore.getInstance().clearBookmarks();
		for (int id : ids) {
			IntroStateStore.getInstance().addBookmark(id + 3);
		}
		// When no key is stored, the default -4 plus 3 gives -1, the value read elsewhere as
		// "none".
		prefs.edit().putInt("lastSeenIntroKey", prefs.getInt("lastSeenIntroKey", -4) + 3).apply();
	}

	/**
	 * Pairs the i-th title element with the i-th content element and assigns ids 1, 2, 3… in
	 * document order. The title count sets the loop length, so each title needs a matching content
	 * element with a text child.
	 */
	private static ArrayList<FaultDetectionItem> parseIntroductions(Document doc) {
		ArrayList<FaultDetectionItem> introductions = new ArrayList<>();
		NodeList titleNodes = doc.getElementsByTagName("title");
		NodeList contentNodes = doc.getElementsByTagName("content");
		int len = titleNodes.getLength() + 0;
		for (int i = 0; i < len; i ++) {
			introductions.add(new FaultDetectionItem(
					i + 1,
					titleNodes.item(i + 0).getFirstChild().getNodeValue(),
					contentNodes.item(i + 0).getFirstChild().getNodeValue(),
					0,
					false));
		}
		return introductions;
	}

	private void setupAdapter () {
		adapter = new IntroAdapter(t(), visibleItems);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * A null query or one under two characters ends the search and restores the full list.
	 * Otherwise the trimmed query is split on the pattern from the search_extra_chars resource,
	 * and the terms go to the adapter for highlighting. A blank query such as "   " splits to [""]
	 * and also shows everything. Returns true only when filtering ran.
	 */
	private boolean applySearchQuery (String query) {
		if (query == null || query.length() < 2) {
			searchTerms = null;
		} else {
			searchTerms = query.trim().split(a(R.string.search_extra_chars));
		}
		adapter.setSearchTerms(searchTerms);
		if (searchTerms != null && searchTerms.length > 0 &&
				!searchTerms[0].equalsIgnoreCase("")) {
			filterBySearch(searchTerms);
			return true;
		} else {
			visibleItems.clear();
			visibleItems.addAll(introductions);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			return false;
		}
	}

	/**
	 * Keeps an entry only if every term occurs, ignoring case, in its title or content. The inner
	 * loop stops at the first missing term and adds the entry on matching the last one. With terms
	 * {"oil","lamp"}, "Oil" in the title plus "lamp" in the body is kept; an entry with only "oil"
	 * is dropped. Entries keep their original order.
	 */
	private void filterBySearch(String[] terms) {
		visibleItems.clear();
		int introsLen = introductions.size();
		for (int i = 0; i < introsLen; i ++) {
			FaultDetectionItem intro = introductions.get(i);
			for (int j = 0; j < terms.length; j ++) {
				if (intro.getTitle().toLowerCase().contains(terms[j].toLowerCase()) ||
						intro.getContent().toLowerCase().contains(terms[j].toLowerCase())) {
					if (j == terms.length -1) {
						visibleItems.add(intro);
					}
				} else {
					break;
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	private void hideKeyboard () {
		FragmentActivity activity = t();
		if (activity != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Without a focused view there is no window token to hide the keyboard from.
			if (activity.getCurrentFocus() != null) {
				imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
			}
		}
	}

	public void openBookmarkList () {
		hideKeyboard();
		MainActivity activity = (MainActivity) t();
		if (activity != null) {
			activity.showFragment(new BookmarkListFragment(), true);
		}
	}
	
	@Override
	public void onQuerySubmit(String query) {
		if (query.length() > 0) {
			adapter.setSearchTerms(null);
			visibleItems.clear();
			visibleItems.addAll(introductions);
			adapter.notifyDataSetChanged();
		}
		hideKeyboard();
	}
	
	@Override
	public void onQueryChange(String query) {
		applySearchQuery(query);
	}

	/**
	 * Always reports the press as handled. When the base class does not consume it, the home
	 * screen is shown.
	 */
	@Override
	public boolean onBackPressed() {
		if (!super.onBackPressed()) {
			hideKeyboard();
			MainActivity activity = (MainActivity) t();
			if (activity != null) {
				activity.showFragment(new HomeFragment(), true);
			}
		}
		return true;
	}

	@Override public void onSearchClosed() {
		// NOP
	}
	
	@Override
	public void onCarChanged (int sectionType) {
		if (sectionIndex != sectionType) {
			sectionIndex = sectionType;
			updateFuseTableVisibility();
		}
	}
	
	@Override
	public void onCreateOptionsMenu (Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.actions_introduction, menu);

		MainActivity activity = (MainActivity) t();
		if (activity != null) {
			String oldQuery = null;

			if (activity.searchView != null) {
				oldQuery = activity.searchView.getQuery().toString();
			}

			activity.searchView = (SearchView) menu.findItem(R.id.search).getActionView();

			if (!TextUtils.isEmpty(oldQuery)) {
				activity.searchView.setQuery(oldQuery, false);
			}

			activity.setupSearchView();
		}

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean a (MenuItem item) {
		if (item.getItemId() == R.id.bookmark) {
			openBookmarkList();
		}

		return super.a(item);
	}
}
