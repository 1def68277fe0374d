package com.velvelio.carfriend.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the older screens: a fragment known by its tag, showing its title in the host activity.
 * The screens were written against the support library under two builds' short member names; each
 * of those names is here a one-line hand-on to the framework member (a getter, or a hook that the
 * framework callback runs). Where the two builds gave one name two meanings, the one most screens
 * use is kept: l() is onDestroyView, k() onResume, v() the fragment manager.
 */
public abstract class BaseFragment extends Fragment {

    private final String tag;
    protected View rootView;
    protected View view;

    public BaseFragment() {
        this(null);
    }

    public BaseFragment(String tag) {
        this.tag = tag != null ? tag : getClass().getSimpleName();
        // the screens' menu items join the host's options menu
        setHasOptionsMenu(true);
    }

    /** The tag the host shows this screen under. */
    public String aq() {
        return tag;
    }

    public void setTitle(int title) {
        setTitle(getString(title));
    }

    public void setTitle(int title, String subtitle) {
        setTitle(subtitle == null || subtitle.isEmpty() ? getString(title) : getString(title) + "  " + subtitle);
    }

    public void setTitle(String title) {
        requireActivity().setTitle(title);
    }

    public void setToolbarTitle(int title) {
        setTitle(title);
    }

    /** A view of this screen's layout (the root the subclass inflated). */
    public View findViewById(int id) {
        return (rootView != null ? rootView : view).findViewById(id);
    }

    public View findView(int id) {
        return findViewById(id);
    }

    public View h(int id) {
        return findViewById(id);
    }

    /** Back on this screen: true when the screen handled it, false to let the host go back. */
    public boolean onBackPressed() {
        return false;
    }

    /** The active car profile changed to the given id while this screen is shown. */
    public void onCarChanged(int profileId) {
    }

    public void onProfileChanged(int profileId) {
    }

    public void onRefresh() {
    }

    /** The page of the host's pager (or the car in the host's list) shown now. */
    public void onPageSelected(int position) {
    }

    /** The kind of entries the screen shows (its car, for the reminder screens). */
    public void setType(int type) {
    }

    /** The car chosen in the host, as the web inquiry screens name it. */
    public void setCity(int id) {
    }

    /** The car chosen in the host, as the violations hub names it. */
    public void onSubscriptionChanged(int index) {
    }

    /** The screen went out of sight in the host's pager. */
    public void onPageHidden() {
    }

    // --- the short names of the support library's Fragment members ---

    public Bundle p() {
        return getArguments();
    }

    public void g(Bundle args) {
        setArguments(args);
    }

    public Context r() {
        return getContext();
    }

    public FragmentActivity t() {
        return getActivity();
    }

    public FragmentActivity m() {
        return getActivity();
    }

    public FragmentManager v() {
        return getParentFragmentManager();
    }

    public boolean z() {
        return isAdded();
    }

    public View C() {
        return getView();
    }

    public android.content.res.Resources u() {
        return getResources();
    }

    public String a(int resId) {
        return getString(resId);
    }

    public String a(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    public void a(Transition transition) {
        setEnterTransition(transition);
    }

    public void c(Transition transition) {
        setSharedElementEnterTransition(transition);
    }

    // --- hooks that the framework callbacks run, under the same short names ---

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        d(savedInstanceState);
        e(savedInstanceState);
    }

    public void d(Bundle savedInstanceState) {
    }

    public void e(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        k();
        o_();
        D();
    }

    public void k() {
    }

    public void o_() {
    }

    public void D() {
    }

    @Override
    public void onPause() {
        super.onPause();
        w();
        c();
    }

    public void w() {
    }

    public void c() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        l();
        q_();
    }

    public void l() {
    }

    public void q_() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        x();
    }

    public void x() {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        a(menu, inflater);
    }

    public void a(Menu menu, MenuInflater inflater) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return a(item);
    }

    public boolean a(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        a(requestCode, resultCode, data);
    }

    public void a(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        a(requestCode, permissions, grantResults);
    }

    public void a(int requestCode, String[] permissions, int[] grantResults) {
    }
}
