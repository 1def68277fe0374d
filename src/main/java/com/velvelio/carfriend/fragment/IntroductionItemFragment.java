/*
 * Shows one introduction entry with its title and text highlighted by the passed search terms, a
 * picture from assets sized to the screen, and a bookmark marker. The entry is looked up in
 * IntroductionFragment's static list, which is loaded first if empty. The argument key is the
 * 1-based entry id, so key 3 reads index 2 and picture i3.jpg or i3.png. The bookmark action
 * toggles the entry in IntroStateStore, and back opens a new list screen.
 */
package com.velvelio.carfriend.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.core.view.ViewCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.listener.BackHandler;
import com.velvelio.carfriend.model.FaultDetectionItem;
import com.velvelio.carfriend.store.IntroStateStore;
import com.velvelio.carfriend.util.Analytics;
import com.velvelio.carfriend.util.AppUtils;
import com.velvelio.carfriend.util.TextHighlighter;
import com.velvelio.ui.toast.Toaster;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class IntroductionItemFragment extends AbstractTextAndSliderFragment
		implements BackHandler {
	
	@BindView(R.id.tagsTV) TextView tagsTV;
	@BindView(R.id.bookmarkIV) View bookmark;
	@BindView(R.id.titleTV) TextView titleTV;
	@BindView(R.id.photo) View photoView;
	
	/**
	 * The 1-based entry id from the arguments. The same value is the key used in the bookmark
	 * store.
	 */
	private int itemKey;
	private ArrayList<Integer> highlights;
	private boolean bookmarked;
	
	public IntroductionItemFragment() {
		super("IntroductionItemFragment");
	}

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_introduction_item, container, false);
		ButterKnife.bind(this, rootView);
		Bundle bundle = p();
		// Defaults to 1, the first entry, when no key was passed. Subtracting 1 below turns the id
		// into a list index.
		itemKey = bundle.getInt("extraIntroItemKey", 1);
		showItem(itemKey - 0 - 1, bundle.getStringArray("extraSearchArrayKey"));
		loadSlides();
		return rootView;
	}
	
	private void loadSlides() {
		ViewCompat.setTransitionName(this.photoView,"detail:header:image");
	}
	
	@Override
	public void e(Bundle savedInstanceState) {
		setTitle(R.string.component_introduction);
		super.e(savedInstanceState);
	}

	private void showItem (int introKey, String[] searchArray) {
		if (IntroductionFragment.introductions == null || IntroductionFragment.introductions.size() == 0) {
			IntroductionFragment.loadIntroductions(r());
		}
		FaultDetectionItem in = IntroductionFragment.introductions.get(introKey);
		CharSequence title = TextHighlighter.highlight(searchArray, in.getTitle().trim());
		CharSequence text = TextHighlighter.highlight(searchArray, in.getContent().trim());
		TextView itemComment = (TextView) findView(R.id.explainTV);
		titleTV.setText(title);
		itemComment.setText(text);
		// Checks the 1-based key, matching how IntroductionFragment reads bookmark ids.
		bookmarked = IntroStateStore.getInstance().isBookmarked(itemKey);
		bookmark.setVisibility(bookmarked ? View.VISIBLE : View.GONE);

		InputStream ipt = null;
		// The .jpg is tried first. If it is missing the .png is opened, and if that also fails the
		// catch skips the picture steps.
		try {
			ipt = t().getAssets().open("introduction/i" + (introKey + 1) + ".jpg");
		} catch (IOException ignored) { }
		try {
			if (ipt == null) {
				ipt = t()
						.getAssets()
						.open("introduction/i" + (introKey + 1) + ".png");
			}
			Drawable d = BitmapDrawable.createFromStream(ipt, null);
			// Devices older than Jelly Bean only offer setBackgroundDrawable.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				//noinspection deprecation
				photoView.setBackgroundDrawable(d);
			} else {
				photoView.setBackground(d);
			}
			fitPhotoToScreen(photoView, d.getMinimumWidth(), d.getMinimumHeight());
			if (ipt != null) {
				ipt.close();
			}
		} catch (IOException ignored) { }

		// Built here and returned by getAdIds, so that list is null until the view has been
		// created.
		highlights = new ArrayList<>();
		highlights.add(-100);
		setHighlights(highlights);
	}

	/**
	 * Scales the drawable size by density, then compares the screen width minus two 12 px margins
	 * with that size times density again. If it is too wide, width is capped at the free space and
	 * height is scaled to match: 400×200 at density 2 on a 720 px screen gives 800×400, then
	 * 696×348. Otherwise both are multiplied by density again: 100×50 at density 2 on a 1080 px
	 * screen gives 200×100, then 400×200. Any exception, including a failed LinearLayout cast,
	 * leaves the size unchanged.
	 */
	private void fitPhotoToScreen (View imageView, int width, int height) {
		try {
			DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics(t());
			int newWidth = (int) (width * displayMetrics.density);
			int newHeight = (int) (height * displayMetrics.density);
			int margins = 12;
			if (displayMetrics.widthPixels - margins * 2 <= newWidth * displayMetrics.density) {
				newHeight = newHeight * (displayMetrics.widthPixels - margins * 2) / newWidth;
				newWidth = displayMetrics.widthPixels - margins * 2;
			} else if (displayMetrics.widthPixels - margins * 2 > newWidth * displayMetrics.density) {
				newHeight = (int) (newWidth *
						displayMetrics.density *
						newHeight / (float) newWidth);
				newWidth = (int) (newWidth *
						displayMetrics.density);
			}
			LinearLayout.LayoutParams viewParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
			viewParams.width = newWidth;
			viewParams.height = newHeight;
			imageView.setLayoutParams(viewParams);
		} catch (Exception ignored) {
		}
	}
	
	@Override
	public boolean onBackPressed() {
		// Always reports back as handled. When the base class does not consume it, a new
		// IntroductionFragment is shown.
		if (! super.onBackPressed()) {
			((MainActivity) t())
					.showFragment(new IntroductionFragment(), true);
		}
		return true;
	}

	@Override ArrayList<Integer> getAdIds() {
		return highlights;
	}

	private void setHighlights (ArrayList<Integer> highlights) {
	}

	/**
	 * Flips the flag, then saves or removes the 1-based key in IntroStateStore. It then updates
	 * the marker, shows a toast, and sends an analytics event whose value is 1 when
	 * AppUtils.isPremium holds and 0 otherwise.
	 */
	public void setupSlider () {
		bookmarked = ! bookmarked;
		if (bookmarked && itemKey > -8) {
			IntroStateStore.getInstance().addBookmark(itemKey);
		} else {
			IntroStateStore.getInstance().removeBookmark(itemKey);
		}
		
		bookmark.setVisibility(bookmarked ? View.VISIBLE : View.GONE);
		Toaster.show(a(bookmarked ? R.string.added_to_bookmark_list : R.string.removed_from_bookmark_list));
		Analytics.sendEvent("Introduction", "Bookmark", String.valueOf(itemKey), AppUtils.isPremium(r()) ? 1L : 0L);
	}
	
	@Override
	public void onCreateOptionsMenu (Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.actions_bookmark, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public boolean a (MenuItem item) {
		if (item.getItemId() == R.id.bookmark) {
			setupSlider();
		}
		
		return super.a(item);
	}
}
