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

/**
 * Hosts the startup wizard fragments under a toolbar titled with R.string.primary_settings.
 */
public class StartupWizardActivity extends AbstractActivity {

    private ActionBar actionBar;
    public Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        intent = getIntent();

        setContentView(R.layout.activity_toolbar);
        setTitle("");

        // This looks up R.id.toolbar and R.id.toolbar_title, so it must run after setContentView.
        initHockeyApp();
        restoreFragment(savedInstanceState);
    }

    private void restoreFragment(Bundle savedInstanceState) {
        // A fresh launch always shows the startup fragment. After recreation, the last entry of
        // e() is shown again with clearBackStack set to true.
        if (savedInstanceState == null || g().d() <= 0) {
            showStartupFragment(true);
        } else {
            AbstractForeignFragment currentFragment = (AbstractForeignFragment) g().e().get(g().d() - 1);
            showFragment(currentFragment, true);
        }
    }

    private void initHockeyApp() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        actionBar = h();
        setupActionBarTitle();
    }

    private void setupActionBarTitle() {
        actionBar.b(true);

        TextView mTitle = ((TextView) findViewById(R.id.toolbar_title));
        mTitle.setText(R.string.primary_settings);
    }

    public void showFragment(AbstractForeignFragment fragment, boolean clearBackStack) {


        FragmentManager fragmentManager = g();

        if (clearBackStack && fragmentManager.d() > 0) {

            fragmentManager.b(fragmentManager.b(0).a(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        FragmentTransaction fragmentTransaction = fragmentManager.a();

        fragmentTransaction.a(fragment.getFragmentKey());

        fragmentTransaction.b(R.id.container, fragment, fragment.getFragmentKey());
        fragmentTransaction.d();
    }

    protected void showStartupFragment(boolean showAnimation) {
        Bundle bundle = new Bundle();
        // StartupFragment receives the animation flag under "IsShowAnimation". Renaming the key on
        // only one side loses the flag.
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
