package com.velvelio.carfriend.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velvelio.carfriend.R;

import java.util.ArrayList;

/**
 * The years of the pricing form's year spinner, one line each.
 */
public class YearSpinnerAdapter extends ArrayAdapter<String> {

    public YearSpinnerAdapter(Context context, ArrayList<String> years) {
        super(context, R.layout.adapter_text_view_gravity_left, years);
    }
}
