/*
 * Shows a list of Fuse records in a RecyclerView, one row per fuse with circuit, capacity, fuse
 * and color texts. The constructor keeps the list and four visibility values, and reads localized
 * color names from AppUtils.context, so that context must be set before an adapter is built.
 * onCreateViewHolder applies the visibilities to each inflated row. onBindViewHolder passes each
 * non-empty text through TextHighlighter.translate with the array from setTranslations. It then
 * picks the color text's paint by matching the raw color string against the localized names.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.model.Fuse;
import com.velvelio.carfriend.util.AppUtils;
import com.velvelio.carfriend.util.TextHighlighter;

import java.util.ArrayList;

public class FuseAdapter extends RecyclerView.Adapter<FuseAdapter.MyViewHolder> {

    /**
     * Localized color names; a Fuse's color string must equal one of these exactly
     * (case-sensitive) to get a matching text color.
     */
    private final String greenName;
    private final String blueName;
    private final String redName;
    private final String yellowName;

    /**
     * The caller's list is stored as-is, so changes to it show only after the caller notifies the
     * adapter.
     */
    private ArrayList<Fuse> fuses;
    /**
     * Values are handed to View.setVisibility on each newly created row, so they must be View
     * visibility constants.
     */
    private int circuitVisibility;
    private int capacityVisibility;
    private int fuseVisibility;
    private int colorVisibility;
    private int greenColor;
    private int redColor;
    private int yellowColor;
    private int blueColor;
    /**
     * Stays null until setTranslations is called; it is passed unchanged to
     * TextHighlighter.translate for every text.
     */
    private String[] translations;
    private final String brownName;
    private final String darkBrownName;
    private final String goldName;
    private final String orangeName;
    private final String lightGreenName;
    /**
     * Dark gray used when the color is empty or matches none of the known names.
     */
    private int defaultColor;
    private int brownColor;
    private int darkBrownColor;
    private int goldColor;
    private int orangeColor;
    private int pinkColor;
    private final String pinkName;
    private int lightGreenColor;

    @Override
    public int getItemCount() {
        return fuses.size();
    }

    /**
     * Every position reports the same type, so one layout serves all rows and onCreateViewHolder
     * ignores viewType.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.circuitTV)
        TextView circuitTV;
        @BindView(R.id.capacityTV)
        TextView capacityTV;
        @BindView(R.id.fuseTV)
        TextView fuseTV;
        @BindView(R.id.colorTV)
        TextView colorTV;


        public MyViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Every color name lookup goes through AppUtils.context, which must be non-null here.
     */
    public FuseAdapter(ArrayList<Fuse> list, int circuitVisibility
            , int capacityVisibility, int fuseVisibility, int colorVisibility) {

        fuses = list;

        this.circuitVisibility = circuitVisibility;
        this.capacityVisibility = capacityVisibility;
        this.fuseVisibility = fuseVisibility;
        this.colorVisibility = colorVisibility;

        blueName = AppUtils.context.getString(R.string.blue);
        greenName = AppUtils.context.getString(R.string.green);
        redName = AppUtils.context.getString(R.string.red);

        yellowName = AppUtils.context.getString(R.string.yellow);

        brownName = AppUtils.context.getString(R.string.brown);
        darkBrownName = AppUtils.context.getString(R.string.dark_brown);
        goldName = AppUtils.context.getString(R.string.gold);

        orangeName = AppUtils.context.getString(R.string.orange);
        pinkName = AppUtils.context.getString(R.string.pink);
        lightGreenName = AppUtils.context.getString(R.string.light_green);

        blueColor = Color.BLUE;
        // Custom shades are built with Color.rgb; for example, green is red 0, green 192, blue 0,
        // a darker tone than Color.GREEN.
        greenColor = Color.rgb(0, 192, 0);
        redColor = Color.RED;
        yellowColor = Color.YELLOW;

        goldColor = Color.rgb(216, 180, 16);
        brownColor = Color.rgb(160, 128, 0);
        darkBrownColor = Color.rgb(96, 64, 0);

        orangeColor = Color.rgb(255, 176, 0);
        lightGreenColor = Color.rgb(112, 255, 112);
        pinkColor = Color.rgb(255, 136, 184);

        defaultColor = Color.DKGRAY;

    }

    /**
     * The adapter is not notified here, so rows already on screen keep their old text until they
     * are bound again.
     */
    public void setTranslations(String[] translations) {
        this.translations = translations;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup v, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(v.getContext()).inflate(R.layout.adapter_fuse, v, false);

        // Visibilities are applied once per created row, not on each bind, so every recycled row
        // keeps the same column layout.
        view.findViewById(R.id.circuitTV).setVisibility(circuitVisibility);
        view.findViewById(R.id.capacityTV).setVisibility(capacityVisibility);
        view.findViewById(R.id.fuseTV).setVisibility(fuseVisibility);
        view.findViewById(R.id.colorTV).setVisibility(colorVisibility);

        MyViewHolder vh = new MyViewHolder(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        Fuse f = fuses.get(position);

        // A null or empty value clears that TextView's text.
        if (!TextUtils.isEmpty(f.getCircuit())) {
            holder.circuitTV.setText(TextHighlighter.translate(this.translations, f.getCircuit()));
        } else {
            holder.circuitTV.setText("");
        }
        if (!TextUtils.isEmpty(f.getCapacity())) {
            holder.capacityTV.setText(TextHighlighter.translate(this.translations, f.getCapacity()));
        } else {
            holder.capacityTV.setText("");
        }
        if (!TextUtils.isEmpty(f.getFuse())) {
            holder.fuseTV.setText(TextHighlighter.translate(this.translations, f.getFuse()));
        } else {
            holder.fuseTV.setText("");
        }
        if (!TextUtils.isEmpty(f.getColor())) {
            holder.colorTV.setText(TextHighlighter.translate(this.translations, f.getColor()));

            // The raw color string is compared, not the translated text, so highlighting does not
            // affect the match. A color equal to the string of R.string.red gets Color.RED.
            if (f.getColor().equals(blueName)) {
                holder.colorTV.setTextColor(blueColor);
            } else if (f.getColor().equals(greenName)) {
                holder.colorTV.setTextColor(greenColor);
            } else if (f.getColor().equals(redName)) {
                holder.colorTV.setTextColor(redColor);
            } else if (f.getColor().equals(yellowName)) {
                holder.colorTV.setTextColor(yellowColor);
            } else if (f.getColor().equals(brownName)) {
                holder.colorTV.setTextColor(brownColor);
            } else if (f.getColor().equals(orangeName)) {
                holder.colorTV.setTextColor(orangeColor);
            } else if (f.getColor().equals(pinkName)) {
                holder.colorTV.setTextColor(pinkColor);
            } else if (f.getColor().equals(goldName)) {
                holder.colorTV.setTextColor(goldColor);
            } else if (f.getColor().equals(darkBrownName)) {
                holder.colorTV.setTextColor(darkBrownColor);
            } else if (f.getColor().equals(lightGreenName)) {
                holder.colorTV.setTextColor(lightGreenColor);
            } else {
                // Resetting to the default is needed because a recycled holder may still carry the
                // previous row's color.
                holder.colorTV.setTextColor(defaultColor);
            }
        } else {
            holder.colorTV.setText("");
            // The empty case also resets the color, so a recycled row does not keep an earlier
            // fuse's tint.
            holder.colorTV.setTextColor(defaultColor);
        }
    }

    @Override
    public long getItemId(int position) {
        return 1;
    }
}
