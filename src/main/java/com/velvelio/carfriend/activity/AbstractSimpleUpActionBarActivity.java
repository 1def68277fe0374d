/*
 * Gives screens a toolbar with a back-arrow navigation icon and a title TextView, set from a
 * resource id or a string, with either the caller's click listener or one that finishes the
 * activity. Every setup path installs the toolbar as the support action bar before setting the
 * title, because the title step enables home-up on the stored actionBar. onStart reports the
 * subclass's screen name to analytics.
 */
package com.velvelio.carfriend.activity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.util.Analytics;

public abstract class AbstractSimpleUpActionBarActivity extends AbstractActivity {

    /**
     * Null until one of the setup methods has run.
     */
    public ActionBar actionBar;

    protected void setupToolbarWithTitleResource(int title, View.OnClickListener listener) {
        configureToolbar(listener);
        setToolbarTitleResource(title);
    }

    protected void setupToolbarWithTitle(String title, View.OnClickListener listener) {
        configureToolbar(listener);
        setToolbarTitle(title);
    }

    private void configureToolbar(View.OnClickListener listener) {
        setTitle("");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_menu_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(listener);
        actionBar = getSupportActionBar();
    }

    protected void setupBackToolbarWithTitleResource(int title) {
        setupToolbarWithTitleResource(title, view -> finish());
    }

    protected void setupBackToolbarWithTitle(String title) {
        setupToolbarWithTitle(title, view -> finish());
    }

    private void setToolbarTitleResource(int titleResource) {
        // A resource id of 0 clears the title rather than being passed to setText.
        if (titleResource != 0)
            ((TextView) findViewById(R.id.toolbar_title)).setText(titleResource);
        else
            ((TextView) findViewById(R.id.toolbar_title)).setText("");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    private void setToolbarTitle(String title) {
        // A null title clears the text; home-up is enabled in either case.
        if (title != null)
            ((TextView) findViewById(R.id.toolbar_title)).setText(title);
        else
            ((TextView) findViewById(R.id.toolbar_title)).setText("");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        Analytics.a(this, getScreenName());
    }

    protected abstract String getScreenName();
}
