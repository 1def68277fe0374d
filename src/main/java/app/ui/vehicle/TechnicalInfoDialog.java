/*
 * Builds a dialog with a title and one text row per tag/value pair passed to newInstance. The rows
 * are formatted once into rowTexts as "tag: value". That list and the title go into the saved
 * state, so after the dialog is recreated the rows come back from the bundle rather than from
 * items.
 */
package app.ui.vehicle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velvelio.carfriend.mvvm.network.apiModel.TagValueObject;
import com.velvelio.carfriend.persian.R;

import java.util.ArrayList;
import java.util.List;

/** A vehicle's technical information: its title and one "name: value" row per property. */
public class TechnicalInfoDialog extends DialogFragment {

    /**
     * Never null, because newInstance replaces the empty default only with a non-null list.
     */
    public List<TagValueObject> items = new ArrayList<>();
    public String title;
    /**
     * Formatted rows, e.g. tag "Engine" with value "1.6" gives "Engine: 1.6".
     */
    private ArrayList<String> rowTexts;

    public static TechnicalInfoDialog newInstance(List<TagValueObject> items, String title) {
        TechnicalInfoDialog dialog = new TechnicalInfoDialog();
        if (items != null) dialog.items = items;
        dialog.title = title;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.technical_info_dialog_frag, container, false);
        // Restored values come first, because the system builds a recreated dialog through its
        // no-argument constructor, not through newInstance.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            rowTexts = savedInstanceState.getStringArrayList("rowTexts");
        }
        // Built from items only when nothing was restored; an empty items list gives no rows.
        if (rowTexts == null) {
            rowTexts = new ArrayList<>();
            for (TagValueObject item : items) rowTexts.add(item.tag + ": " + item.value);
        }
        ((TextView) root.findViewById(R.id.technicalTitle)).setText(title);
        LinearLayout rows = root.findViewById(R.id.technicalRows);
        for (String text : rowTexts) {
            TextView row = new TextView(inflater.getContext());
            row.setText(text);
            rows.addView(row);
        }
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        if (rowTexts != null) outState.putStringArrayList("rowTexts", rowTexts);
    }
}
