/*
 * Hosts the first-run settings flow in a toolbar screen whose fragments replace one another in a
 * single container. onCreate stores the launching intent and sets up the toolbar with an up arrow
 * and a fixed title. It then shows either the startup fragment or the fragment recovered from the
 * fragment manager. showFragment is the single path for every switch: it can empty the back stack
 * first and always pushes the new fragment under its key, and back presses do nothing on this
 * screen.
 */
package com.velvelio.carfriend.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.widget.TextView;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.fragment.AbstractForeignFragment;
import com.velvelio.carfriend.fragment.StartupFragment;

public class StartupWizardActivity extends AbstractActivity {

    private ActionBar actionBar;
    /**
     * Public, and set to the launching intent at the start of onCreate.
     */
    public Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        intent = getIntent();

        setContentView(R.layout.activity_toolbar);
        setTitle("");

        setupToolbar();
        restoreFragment(savedInstanceState);
    }

    private void restoreFragment(Bundle savedInstanceState) {
        // A fresh launch always shows the startup fragment. After recreation, the last of the
        // fragment manager's fragments is shown again with clearBackStack set to true.
        if (savedInstanceState == null || getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            showStartupFragment(true);
        } else {
            // The index is the back stack count minus one into getFragments(); with two entries,
            // the fragment at index 1 is taken and cast to AbstractForeignFragment.
            AbstractForeignFragment currentFragment = (AbstractForeignFragment) getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getBackStackEntryCount() - 1);
            showFragment(currentFragment, true);
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        setupActionBarTitle();
    }

    private void setupActionBarTitle() {
        actionBar.setDisplayHomeAsUpEnabled(true);

        TextView mTitle = ((TextView) findViewById(R.id.toolbar_title));
        mTitle.setText(R.string.primary_settings);
    }

    public void showFragment(AbstractForeignFragment fragment, boolean clearBackStack) {


        FragmentManager fragmentManager = getSupportFragmentManager();

        if (clearBackStack && fragmentManager.getBackStackEntryCount() > 0) {

            // Popping inclusively up to the first entry's name removes that entry and all above
            // it, emptying the back stack before the new fragment is added.
            fragmentManager.popBackStackImmediate(fragmentManager.getBackStackEntryAt(0).getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Every shown fragment becomes a back stack entry named by its key, so with clearBackStack
        // set the stack holds just this one entry after the commit.
        fragmentTransaction.addToBackStack(fragment.getFragmentKey());

        fragmentTransaction.replace(R.id.container, fragment, fragment.getFragmentKey());
        fragmentTransaction.commit();
    }

    protected void showStartupFragment(boolean showAnimation) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsShowAnimation", showAnimation);

        StartupFragment startupWizardFragment = new StartupFragment();
        startupWizardFragment.g(bundle);

        showFragment(startupWizardFragment, true);
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored on this screen.
    }
}
