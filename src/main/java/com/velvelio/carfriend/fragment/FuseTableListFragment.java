/*
 * Lists the fuse box tables for the selected car's model and opens the photo fragment for the
 * table that is tapped. loadTables reads an encrypted asset and decrypts it. parseTables then
 * picks the entry whose id matches the car's catalog id and builds one FuseTable per table title,
 * and a null entry is appended to the end of the list. The last tapped position is stored per
 * model in Preferences and restored as the selected row on the next load. onCarChanged reloads
 * only when the car id actually changes.
 */
package com.velvelio.carfriend.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.adapter.FuseTableAdapter;
import com.velvelio.carfriend.data.CarRepository;
import com.velvelio.carfriend.catalog.CarCatalog2;
import com.velvelio.carfriend.listener.BackHandler;
import com.velvelio.carfriend.model.FuseTable;
import com.velvelio.carfriend.model.Vehicle;
import com.velvelio.carfriend.util.AppUtils;
import com.velvelio.carfriend.util.Preferences;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FuseTableListFragment extends AbstractSliderFragment implements BackHandler {

    private ArrayList<FuseTable> tables;
    private FuseTableAdapter listAdapter;
    @BindView(R.id.lv) ListView listView;

    private int carId;
    private Vehicle car;
    private ArrayList<Integer> tagIds;

    public FuseTableListFragment(){
        super("FuseTableListFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_fuse_table_list, container, false);

        carId = ((MainActivity)t()).selectedCarId;

        ButterKnife.bind(this, rootView);

        loadSlides();
        loadTables();

        return rootView;
    }

    @Override
    public void e(Bundle savedInstanceState) {

        setTitle(R.string.fuse_box_table);
        super.e(savedInstanceState);
    }

    private void loadSlides() {

        listView = (ListView) findView(R.id.lv);

        // Taps on the trailing null entry are ignored. Any other tap marks that table as the only
        // selected one, saves its position for the car's model, and opens the photo fragment.
        listView.setOnItemClickListener((parent, view, position, id) -> {

            FuseTable table = tables.get(position);

            if (table == null)
                return;

            int tableId = table.getCatalogId();
            // size() - 1 stops before the trailing null entry, which has no setSelected to call.
            int tableCount = tables.size() - 1;

            for (int i=0; i<tableCount; i++)
                tables.get(i).setSelected(false);

            table.setSelected(true);
            Preferences.getInstance().setLastFuseTable(car.getModelId(), position);

            listAdapter.notifyDataSetChanged();

            // Every table from parseTables carries the car's catalog id, so tableId names the
            // catalog, and the position under "Index" tells which table was tapped.
            FuseTablePhotoFragment fragment = new FuseTablePhotoFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("", tableId);
            bundle.putInt("Index", position);
            fragment.g(bundle);
            ((MainActivity) t()).showFragment(fragment, true);
        });
    }

    /**
     * Used by loadTables as the second argument when decrypting the asset data.
     */
    public static String getTableKey() {
        return AppUtils.decrypt("",
                AppUtils.context.getPackageName());
    }

    private void loadTables() {

        // car must be set before parseTables and the preference lookup, because both use its model
        // id.
        car = CarRepository.getInstance().getCar(carId);

        try {

            InputStream stream = t().getAssets().open("tables/encfuse");
            String data = AppUtils.readStream(stream);
            data = AppUtils.decrypt(data, getTableKey());

            tables = parseTables(data);

            // trailing empty entry at the end of the list
            tables.add(null);

            // -1 means no position is stored. Any other value must be a valid index into this
            // model's list.
            int lastSelection = Preferences.getInstance().getLastFuseTable(car.getModelId());
            if (lastSelection != -1) {

                tables.get(lastSelection).setSelected(true);
                scrollToSelected(lastSelection);
            }

            bindAdapter();

            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Rebuilt on each load as a one-element list that getAdIds returns.
        tagIds = new ArrayList<>();
        tagIds.add(-200);
    }

    /**
     * Posting with a 100 ms delay lets bindAdapter, which loadTables calls after this, attach the
     * adapter before the selection is applied. The list is set one row above the selection, so
     * position 3 scrolls to 2 and position 0 stays 0. Any exception is ignored.
     */
    private void scrollToSelected(final int selection) {

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                try {
                    if (selection - 1 >= 0)
                        listView.setSelection(selection - 1);

                    else listView.setSelection(selection);
                } catch (Exception e) {

                }
            }
        }, 100);
    }

    private ArrayList<FuseTable> parseTables(String data) {

        // Stops at the first entry whose id equals the car's catalog id. No match, or a JSON
        // error, gives an empty or partial list.
        int catalogId = CarCatalog2.getInstance().getCatalogId(car.getModelId());

        ArrayList<FuseTable> tempTables = new ArrayList<>();

        try {

            JSONArray arr = new JSONObject(data).getJSONArray("");
            int count = arr.length();
            boolean found = false;

            for (int i=0; i<count && !found; i++) {
                JSONObject obj = (JSONObject) arr.get(i);

                if (obj.getInt("") == catalogId) {

                    found = true;

                    // arr is reused for the inner tables array. The outer loop does not read it
                    // again, because found ends it.
                    arr = obj.getJSONArray("tables");
                    int tableCount = arr.length();

                    for (int j=0; j<tableCount; j++) {
                        JSONObject objTable = (JSONObject) arr.get(j);
                        tempTables.add(new FuseTable(objTable.getString("table_title"), catalogId, false));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return tempTables;
    }

    private void bindAdapter(){

        listAdapter = new FuseTableAdapter(r(), tables);
        listView.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * When the superclass does not handle back, IntroductionFragment is shown instead. The method
     * always returns true, so back is never passed on.
     */
    @Override
    public boolean onBackPressed() {
        if (!super.onBackPressed()){

            MainActivity activity = (MainActivity)t();
            if (null != activity)
                activity.showFragment(new IntroductionFragment(), true);
        }
        return true;
    }

    @Override
    public void onCarChanged(int newId) {
        if (carId != newId) {
            carId = newId;
            loadTables();
        }
    }

    @Override
    ArrayList<Integer> getAdIds() {
        return tagIds;
    }
}
