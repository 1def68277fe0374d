package com.velvelio.carfriend.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvelio.carfriend.R;

/**
 * The table of violations and their fines. The table is not in the code (the newer violation
 * screen says the same when asked for it), so the page says it comes later.
 */
public class ViolationTableFragment extends BaseFragment {

    public ViolationTableFragment() {
        super("ViolationTableFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView message = new TextView(getContext());
        message.setPadding(48, 48, 48, 48);
        message.setText(R.string.older_violation_table_soon);
        rootView = message;
        return message;
    }

    @Override
    public void e(Bundle savedInstanceState) {
        setTitle(R.string.violationTableText);
        super.e(savedInstanceState);
    }
}
