/*
 * Shows one fuse table with its photo. loadTable reads an encrypted asset that holds all tables
 * and decrypts it with FuseTableListFragment's key. parseTable then picks the table that matches
 * the "OM" and "Index" arguments, builds Fuse rows, and binds the column headings, note and photo.
 * The rows go into allRows, and a copy in filteredRows is handed to a FuseAdapter whose column
 * visibility follows which headings are empty. Submitting a search narrows filteredRows in place
 * to rows that match every term, while editing the query restores all rows. Back, or choosing
 * another car, returns to FuseTableListFragment.
 */
package com.velvelio.carfriend.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SearchView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.adapter.recyclerAdapter.FuseAdapter;
import com.velvelio.carfriend.listener.BackHandler;
import com.velvelio.carfriend.listener.FineOptionsProvider;
import com.velvelio.carfriend.listener.SearchListener;
import com.velvelio.carfriend.model.Fuse;
import com.velvelio.carfriend.util.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FuseTablePhotoFragment extends BaseFragment2 implements SearchListener, BackHandler, FineOptionsProvider {
    private RecyclerView.LayoutManager layoutManager;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.photo)
    View photoView;
    @BindView(R.id.circuitTV)
    TextView circuitTV;
    @BindView(R.id.capacityTV)
    TextView capacityTV;
    @BindView(R.id.fuseTV)
    TextView fuseTV;
    @BindView(R.id.colorTV)
    TextView colorTV;
    @BindView(R.id.tableNoteTV)
    TextView tableNoteTV;
    @BindView(R.id.titleNoteTV)
    TextView titleNoteTV;
    /**
     * Select the table: omCode is matched against the "om" values in the data, and tableIndex is
     * the position in that entry's "tables" array.
     */
    private int omCode;
    /**
     * Car position read from MainActivity when the view is created; onPageSelected compares new
     * positions against it.
     */
    private int selectedPosition;
    private int tableIndex;
    private FuseAdapter adapter;
    /**
     * allRows is the full parsed table. filteredRows is the list handed to FuseAdapter; it is
     * cleared and refilled in place, and the adapter is notified after each change.
     */
    private ArrayList<Fuse> allRows, filteredRows;
    private String tableTitle;
    /**
     * Column headings from the table's "titles" object. An empty heading hides both its header
     * TextView and, through refreshAdapter, the matching column in every row.
     */
    private String circuitTitle, capacityTitle, fuseTitle, colorTitle;

    public FuseTablePhotoFragment() {
        super("FuseTablePhotoFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fuse_table_photo, container, false);
        selectedPosition = ((MainActivity) getActivity()).carPosition;
        ButterKnife.bind(this, view);
        setupRecycler();
        // loadTable sets tableTitle, which is read later for the toolbar title.
        loadTable();
        return view;
    }

    @Override
    public void e(@Nullable Bundle savedInstanceState) {
        // Falls back to the generic fuse box title when loadTable found no matching table and
        // tableTitle stayed null.
        if (tableTitle != null)
            setTitle(tableTitle);
        else
            setTitle(R.string.fuse_box_table);
        super.e(savedInstanceState);
    }

    private void setupRecycler() {
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void loadTable() {
        // Arguments are read before parsing because parseTable matches on them. Without arguments,
        // both values stay 0, so the "fz" entry with "om" 0 and its first table are looked up.
        Bundle extras = getArguments();
        if (extras != null) {
            omCode = extras.getInt("OM");
            tableIndex = extras.getInt("Index");
        }

        try {
            InputStream inputStream = this.getActivity().getAssets().open("tables/encfuse");
            String text = AppUtils.readStream(inputStream);
            String json = AppUtils.decrypt(text, FuseTableListFragment.getTableKey());
            allRows = parseTable(json);
            // An existing filteredRows is reused rather than replaced, and it starts as a full
            // copy of allRows.
            if (filteredRows == null)
                filteredRows = new ArrayList<>();
            else
                filteredRows.clear();
            filteredRows.addAll(allRows);
            // Must come after parseTable, which sets the column titles that refreshAdapter turns
            // into column visibilities.
            refreshAdapter();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private ArrayList<Fuse> parseTable(String json) {
        ArrayList<Fuse> fuses = new ArrayList<>();
        try {
            // Takes the first "fz" entry whose "om" equals omCode and uses its tables[tableIndex].
            // With no match, the returned list is empty and no heading, note or photo is bound.
            JSONArray fzArray = new JSONObject(json).getJSONArray("fz");
            JSONObject tableElement = null;
            for (int i = 0; i < fzArray.length(); i++) {
                JSONObject jsonFz = (JSONObject) fzArray.get(i);
                if (jsonFz.getInt("om") == omCode) {
                    JSONArray tablesArray = jsonFz.getJSONArray("tables");
                    tableElement = (JSONObject) tablesArray.get(tableIndex);
                    tableTitle = tableElement.getString("table_title");
                    break;
                }
            }
            if (tableElement != null) {
                JSONArray contentArray = tableElement.getJSONArray("content");
                int c = contentArray.length();
                for (int j = 0; j < c; j++) {
                    JSONObject jsonObject = (JSONObject) contentArray.get(j);
                    // Rows without a "color" key get a null color, which filterRows skips when
                    // matching.
                    fuses.add(new Fuse(
                            jsonObject.getString("circuit"),
                            jsonObject.getString("capacity"),
                            jsonObject.getString("fuse"),
                            jsonObject.has("color") ? jsonObject.getString("color") : null));
                }
                JSONObject titles = tableElement.getJSONObject("titles");
                circuitTitle = titles.getString("circuit");
                capacityTitle = titles.getString("capacity");
                fuseTitle = titles.getString("fuse");
                // The photo is optional: a missing "table_photo" key throws here and is ignored,
                // leaving the photo view as laid out.
                try {
                    loadPhoto(tableElement.getInt("table_photo"));
                } catch (Exception ignored) {
                }
                bindTitles(circuitTitle, capacityTitle, fuseTitle);
                if (titles.has("color"))
                    bindColor(titles.getString("color"));
                else
                    bindColor(null);
                // bindNote reads tableTitle, which was set in the loop above, to choose where the
                // note goes.
                if (tableElement.has("note"))
                    bindNote(tableElement.getString("note"));
                else
                    bindNote(null);
            }
        } catch (JSONException e) {
            // A JSONException ends parsing, and any rows added before it are still returned.
            e.printStackTrace();
        }
        return fuses;
    }

    // Scales the photo view so that it does not exceed the screen width
    private void fitPhoto(View photoView, int getMinimumWidth, int getMinimumHeight) {
        try {
            // Worked example at density 2 with a 200×100 drawable: originalWidth is 400,
            // originalHeight is 200, and the width threshold is 800 px. A 720 px screen takes the
            // first branch: 720 wide and 720*200/400 = 360 high. A 1080 px screen takes the second
            // branch: 800 wide and 800*200/400 = 400 high.
            DisplayMetrics dm = AppUtils.getDisplayMetrics(getActivity());
            int originalWidth = (int) (getMinimumWidth * dm.density),
                    originalHeight = (int) (getMinimumHeight * dm.density);
            int calculatedWidth, calculatedHeight;
            if (dm.widthPixels <= originalWidth * dm.density) {
                calculatedWidth = dm.widthPixels;
                calculatedHeight = dm.widthPixels * originalHeight / originalWidth;
            } else if (dm.widthPixels > originalWidth * dm.density) {
                calculatedHeight = (int) (originalWidth * dm.density * originalHeight / originalWidth);
                calculatedWidth = (int) (originalWidth * dm.density);
            } else {
                calculatedWidth = originalWidth;
                calculatedHeight = originalHeight;
            }
            // The cast expects the photo view to sit in a LinearLayout. Any exception here is
            // swallowed, and the view keeps its layout size.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) photoView.getLayoutParams();
            params.width = calculatedWidth;
            params.height = calculatedHeight;
            photoView.setLayoutParams(params);
        } catch (Exception ignored) {
        }
    }

    private void bindTitles(String circuit, String capacity, String fuse) {
        // Empty headings are hidden. Non-empty ones only get their text and keep whatever
        // visibility they already have.
        if (TextUtils.isEmpty(circuit))
            circuitTV.setVisibility(View.GONE);
        else
            circuitTV.setText(circuit);
        if (TextUtils.isEmpty(capacity))
            capacityTV.setVisibility(View.GONE);
        else
            capacityTV.setText(capacity);
        if (TextUtils.isEmpty(fuse))
            fuseTV.setVisibility(View.GONE);
        else
            fuseTV.setText(fuse);
    }

    private void bindColor(String color) {
        // Stored because refreshAdapter reads colorTitle to decide whether rows show a color
        // column.
        this.colorTitle = color;
        if (TextUtils.isEmpty(color))
            colorTV.setVisibility(View.GONE);
        else {
            colorTV.setVisibility(View.VISIBLE);
            colorTV.setText(color);
        }
    }

    private void bindNote(String note) {
        if (TextUtils.isEmpty(note)) {
            titleNoteTV.setVisibility(View.GONE);
            tableNoteTV.setVisibility(View.GONE);
        } else {
            // A title containing an asterisk gets its note in titleNoteTV, and every other title
            // uses tableNoteTV. Only one of the two views is ever visible.
            if (!TextUtils.isEmpty(tableTitle) && tableTitle.contains("*")) {
                titleNoteTV.setVisibility(View.VISIBLE);
                tableNoteTV.setVisibility(View.GONE);
                titleNoteTV.setText(note);
            } else {
                titleNoteTV.setVisibility(View.GONE);
                tableNoteTV.setVisibility(View.VISIBLE);
                tableNoteTV.setText(note);
            }
        }
    }

    private void loadPhoto(int p) {
        InputStream is = null;
        try {
            is = getActivity().getAssets().open("tables/fuse/" + omCode + "/" + p + ".xml");
            Drawable animalsDrawable = BitmapDrawable.createFromStream(is, null);
            // setBackground exists only from API 16 (Jelly Bean), so older devices use
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                photoView.setBackgroundDrawable(animalsDrawable);
            else
                photoView.setBackground(animalsDrawable);
            // The drawable's minimum width and height are the base size that fitPhoto scales.
            fitPhoto(photoView, animalsDrawable.getMinimumWidth(), animalsDrawable.getMinimumHeight());
            is.close();
        } catch (Throwable e) {
            // Any failure, including a missing asset, is printed, and the photo view gets no new
            // background.
            e.printStackTrace();
        }
    }

    private void refreshAdapter() {
        // The adapter is created once, with each column's visibility fixed by whether its heading
        // is empty. Later calls only notify it.
        if (adapter == null) {
            adapter = new FuseAdapter(filteredRows, TextUtils.isEmpty(circuitTitle) ? View.GONE : View.VISIBLE, TextUtils.isEmpty(capacityTitle) ? View.GONE : View.VISIBLE, TextUtils.isEmpty(fuseTitle) ? View.GONE : View.VISIBLE, TextUtils.isEmpty(colorTitle) ? View.GONE : View.VISIBLE);
            recyclerView.setAdapter(adapter);
        } else
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onDataChanged() {
    }

    @Override
    public void l() {
        // Detaches the adapter and item animator from the recycler and drops the view, adapter and
        // layout manager references before super.l().
        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (adapter != null) {
            adapter = null;
        }
        layoutManager = null;
        super.l();
    }

    private boolean applyFilter(String query) {
        String[] translations = null;
        // Queries shorter than 2 characters produce no terms. A longer query is trimmed and split
        // into terms by the pattern in R.string.search_extra_chars, and the adapter receives the
        // terms as well.
        if (query != null && query.length() >= 2) {
            translations = query.trim().split(getString(R.string.search_extra_chars));
        }
        adapter.setTranslations(translations);
        // No terms, or an empty first term, restores the full list and returns false. Otherwise
        // filterRows runs and the method returns true.
        if (translations == null || translations.length <= 0 || translations[0].equalsIgnoreCase("")) {
            filteredRows.clear();
            filteredRows.addAll(allRows);
            if (adapter != null)
                adapter.notifyDataSetChanged();
            return false;
        }
        filterRows(translations);
        return true;
    }

    private void filterRows(String[] translations) {
        // A row is kept only when every term matches, case-insensitively, part of its circuit,
        // capacity, fuse or color. The inner loop breaks at the first term that matches nothing
        // and adds the row when the last term matches. Example: the terms "10" and "red" keep a
        // row with capacity "10A" and color "Red", but drop one with color "Blue".
        filteredRows.clear();
        int size = allRows.size();
        for (int i = 0; i < size; i++) {
            Fuse r = allRows.get(i);
            for (int j = 0; j < translations.length; j++) {
                String query = translations[j].toLowerCase();
                if (
                        r.getCircuit().toLowerCase().contains(query) ||
                                r.getCapacity().toLowerCase().contains(query) ||
                                r.getFuse().toLowerCase().contains(query) ||
                                (r.getColor() != null && r.getColor().toLowerCase().contains(query))
                        ) {
                    if (j == translations.length - 1)
                        filteredRows.add(r);
                } else
                    break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void hideKeyboard() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            InputMethodManager im = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only when some view in the activity has focus, because its
            // window token is needed.
            if (getActivity().getCurrentFocus() != null)
                im.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onQueryChanged(String query) {
        // Any non-empty edit clears the terms and shows all rows again, so filtering happens only
        // when a query is submitted. An empty query changes nothing but still hides the keyboard.
        int length = query.length();
        if (length > 0) {
            adapter.setTranslations((String[]) null);
            filteredRows.clear();
            filteredRows.addAll(allRows);
            adapter.notifyDataSetChanged();
        }
        hideKeyboard();
    }

    @Override
    public void onQuerySubmitted(String query) {
        applyFilter(query);
    }

    @Override
    public boolean onBackPressed() {
        // When the base class does not handle back, the table list is shown instead. The event is
        // always reported as handled.
        if (!super.onBackPressed()) {
            hideKeyboard();
            ((MainActivity) getActivity()).showFragment(new FuseTableListFragment(), true);
        }
        return true;
    }

    @Override
    public void onPageSelected(int position) {
        // Switching to another car leaves this table and returns to the table list through
        // onBackPressed.
        if (selectedPosition != position) {
            selectedPosition = position;
            onBackPressed();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.actions_search, menu);
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            String query = null;
            // The text of the previous search view is carried over to the one inflated from this
            // menu before setupSearchView runs.
            if (activity.searchView != null) {
                query = activity.searchView.getQuery().toString();
            }
            activity.searchView = (SearchView) menu.findItem(R.id.search).getActionView();
            if (!TextUtils.isEmpty(query)) {
                activity.searchView.setQuery(query, false);
            }
            activity.setupSearchView();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

}
