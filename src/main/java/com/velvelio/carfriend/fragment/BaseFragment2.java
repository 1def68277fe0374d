package com.velvelio.carfriend.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the older screens that set themselves up in onSetup once their host activity exists,
 * and reach the host through readable getters.
 */
public abstract class BaseFragment2 extends BaseFragment {

    public BaseFragment2(String tag) {
        super(tag);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onSetup(savedInstanceState);
    }

    public void onSetup(Bundle savedInstanceState) {
    }

    /** The host moved to another car (its position); a screen of that car's data shows it anew. */
    public void onPositionChanged(int position) {
    }

    /** Hides the keyboard before a dialog opens over the screen. */
    public void prepareForDialog() {
        View focus = getActivity().getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public Context getHostContext() {
        return getContext();
    }

    public FragmentManager getHostFragmentManager() {
        return getParentFragmentManager();
    }

    public String getStringResource(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }
}
