package com.velvelio.carfriend.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.MainActivity;

/**
 * The intro of the services screen, shown in its place the first time it opens: what the screen
 * shows, and a button that goes on to it.
 */
public class ServiceIntroFragment extends BaseFragment {

    public ServiceIntroFragment() {
        super("ServiceIntroFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.older_frag_service_intro, container, false);
        rootView.findViewById(R.id.startBtn).setOnClickListener(v ->
                ((MainActivity) getActivity()).showFragment(new ServicesFragment(), true));
        return rootView;
    }

    @Override
    public void e(Bundle savedInstanceState) {
        setTitle(R.string.reminder_and_services_timing);
        super.e(savedInstanceState);
    }
}
