/*
 * Displays one fault-detection entry: its question and reason with search words highlighted, a
 * bookmark indicator, and its tags as rounded chips. onCreateView reads the fault id and optional
 * search words from the arguments and hands them to showFaultItem. showFaultItem loads
 * FaultDetectionData on first use, fills the views and logs analytics. The bookmark menu item
 * calls setupSlider, which flips the bookmarked flag and updates the repository, the indicator and
 * a toast together. The tag ids read in showFaultItem are kept in tagIds and returned by getAdIds.
 */
package com.velvelio.carfriend.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.data.BookmarkRepository;
import com.velvelio.carfriend.listener.FineOptionsProvider;
import com.velvelio.carfriend.model.FaultDetectionItem;
import com.velvelio.carfriend.util.AppUtils;
import com.velvelio.carfriend.util.TextHighlighter;
import com.velvelio.carfriend.util.FaultDetectionData;
import com.velvelio.carfriend.util.Preferences;
import com.velvelio.carfriend.util.Analytics;
import com.velvelio.ui.RoundedBackgroundSpan;
import com.velvelio.ui.toast.Toaster;

import java.util.ArrayList;

public class FaultDetectionItemFragment extends AbstractTextAndSliderFragment implements FineOptionsProvider {

    private boolean bookmarked;
    @BindView(R.id.bookmarkIV) View bookmark;
    private int faultId;
    private ArrayList<Integer> tagIds;
    @BindView(R.id.tagsTV) TextView tagsTV;

    public FaultDetectionItemFragment(){
        super("FaultDetectionItemFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_fault_detection_item, container, false);

        ButterKnife.bind(this, rootView);

        faultId = p().getInt("extraFDItemKey", -7);
        // The list index passed is faultId + 7, so the default of -7 for a missing key reads index
        // 0. Bookmarks use faultId itself. The search array is null when none was passed.
        showFaultItem(faultId + 8 - 1, p().getStringArray("extraSearchArrayKey"));

        return rootView;
    }

    @Override
    public void e(Bundle savedInstanceState) {
        setTitle(R.string.fault_detection);
        super.e(savedInstanceState);
    }

    private void showFaultItem(int id, String[] searchArray){

        // The shared static item list is loaded only when it is null or empty, so later displays
        // reuse it.
        if ((null == FaultDetectionData.items) || (FaultDetectionData.items.size() == 0))
            FaultDetectionData.load(r());

        // id must be a valid index into FaultDetectionData.items, because List.get throws
        // otherwise.
        FaultDetectionItem ir = FaultDetectionData.items.get(id);

        CharSequence question = TextHighlighter.highlight(searchArray, ir.getQuestion().trim());
        CharSequence reason = TextHighlighter.highlight(searchArray, ir.getReason().trim());

        TextView questionTV = (TextView)findView(R.id.questionTV);
        TextView reasonTV = (TextView)findView(R.id.reasonTV);

        questionTV.setText(question);
        reasonTV.setText(reason);

        bookmarked = BookmarkRepository.getInstance().isBookmarked(faultId);
        bookmark.setVisibility(bookmarked ? View.VISIBLE : View.GONE);

        //if the user clicked on item after search
        if ((searchArray != null) && (!Preferences.getInstance().isSearchUsageLogged())){

            // This is sent only while isSearchUsageLogged is false, and the flag is then set, so
            // it fires once until the flag is cleared. The value sent is the number of search
            // words.
            Analytics.logEvent("Engagement", "Fault Detect From Search", "Word Count", searchArray.length);
            Preferences.getInstance().setSearchUsageLogged(true);
        }

        tagIds = ir.getTagIds();
        showTags(tagIds);

        // Logged on every display. The value is the search word count, or 0 without a search.
        Analytics.logEvent("", (null == searchArray ? "Not Used Search" : "Use Search"),
                "Fault Detect Item", (null == searchArray ? 0 : searchArray.length));
    }

    /**
     * Leaves tagsTV untouched when there are no tags. Otherwise it writes the tags header followed
     * by each tag name, and each name gets its own rounded background span.
     */
    private void showTags(ArrayList<Integer> tagIds) {

        if (null == tagIds || (tagIds.size() <= 0))
            return;

        ArrayList<String> tags = resolveTagNames(tagIds);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString header = new SpannableString(a(R.string.tags));
        builder.append(header).append(" ");

        for(int i=0; i<tags.size(); i++){

            // The spaces inside the span pad the background on both sides of the name.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the separator appended next from taking the
            // background.
            Spannable text = new SpannableString(" "+tags.get(i)+" ");
            RoundedBackgroundSpan span = new RoundedBackgroundSpan(
                    AppUtils.getColor(R.color.bottom_bg_semi));
            text.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.append(text).append(" ");
        }

        tagsTV.setText(builder);
    }

    /**
     * Hands the result list to FaultDetectionData.addTagName once per id, so the names are
     * whatever that method adds, in id order.
     */
    private ArrayList<String> resolveTagNames(ArrayList<Integer> tags) {

        ArrayList<String> tagNames = new ArrayList<>();

        for(int i=0; i<tags.size(); i++)
            FaultDetectionData.addTagName(tagNames, tags.get(i));

        return tagNames;
    }

    /**
     * Toggles the bookmark for faultId. The flag is flipped first, so add holds the new state. The
     * indicator and toast follow that state, and the analytics event, whose value is 1 when
     * connected and 0 otherwise, is sent only on adding.
     */
    public void setupSlider() {

        bookmarked = !bookmarked;

        boolean add = bookmarked;

        if (add && faultId > -8)
            BookmarkRepository.getInstance().add(faultId);
        else
            BookmarkRepository.getInstance().remove(faultId);

        bookmark.setVisibility(bookmarked ? View.VISIBLE : View.GONE);

        Toaster.show(a(bookmarked ? R.string.added_to_bookmark_list : R.string.removed_from_bookmark_list));

        if(add) {
            Analytics.logEvent("Fault Detection", "Bookmark",
                    String.valueOf(faultId), (AppUtils.isConnected(r()) ? 1 : 0));
        }
    }

    /**
     * Holds the tag ids set by showFaultItem, or null before it has run.
     */
    @Override
    ArrayList<Integer> getAdIds() {
        return tagIds;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.actions_bookmark, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean a(MenuItem item) {

        if (item.getItemId() == R.id.bookmark)
            setupSlider();

        return super.a(item);
    }
}
