package com.velvelio.carfriend.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.fragment.AbstractForeignFragment;
import com.velvelio.carfriend.fragment.CheckInvoiceReminderFragment;
import com.velvelio.carfriend.fragment.GetOdometerFragment;
import com.velvelio.carfriend.listener.BackHandler2;
import com.velvelio.carfriend.listener.FragmentBackGuard;
import com.velvelio.carfriend.data.CarRepository;
import com.velvelio.carfriend.task.CacheCleanupTask;
import com.velvelio.carfriend.util.Preferences;

/**
 * Activity that shows the Odometer Fragment or the Invoice Reminder Fragment
 */
public class GetOdometerActivity extends AbstractSimpleUpActionBarActivity {

    //region Fields

    public int profileId;

    //endregion

    //region Android Overrides

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Falls back to the active profile when "profileIdKey" is missing.
        profileId = getIntent().getIntExtra("profileIdKey", Preferences.getInstance().getActiveProfileId());

        setContentView(R.layout.activity_toolbar);
        // The toolbar navigation button runs the same back handling as the system back button.
        setupToolbarWithTitleResource(0, v -> goBack());
        restoreFragment(savedInstanceState);
    }

    //endregion

    //region Public Methods

    /**
     * If Fragment is exists in Savedinstance launch Fragment,
     * else first Launch
     *
     * @param savedInstanceState Activity Saved State to be Resumed
     */
    private void restoreFragment(Bundle savedInstanceState) {
        // Only a restored state with a positive count re-shows the last fragment in the list. A
        // fresh start always shows the initial fragment.
        if (savedInstanceState != null &&
                getSupportFragmentManager().getBackStackEntryCount() > 0)
            showFragment((AbstractForeignFragment) getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getBackStackEntryCount() - 1), true);
        else showInitialFragment(true);
    }

    /**
     * It's Required to Generalize Transitions to One Pattern
     *
     * @param fragment           Fragment to be Classified by KEY
     * @param preventDoubleClick Whether the whole back stack is popped before showing
     */
    public void showFragment(final AbstractForeignFragment fragment, final boolean preventDoubleClick) {

        final FragmentManager fragMgr = this.getSupportFragmentManager();
        // With preventDoubleClick the new fragment replaces the whole stack, so repeated taps
        // cannot pile up copies of a screen.
        if (preventDoubleClick && fragMgr.getBackStackEntryCount() > 0) {
            // pop everything up to and including the first entry
            fragMgr.popBackStackImmediate(fragMgr.getBackStackEntryAt(0).getName(), 1);
        }

        FragmentTransaction ft = fragMgr.beginTransaction();
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
        ft.addToBackStack(fragment.getFragmentKey());
        ft.replace(R.id.container, fragment, fragment.getFragmentKey());
        ft.commit();
    }

    //endregion

    //region Private Methods

    /**
     * Find Fragment that is currently showing to perform specific tasks for it
     *
     * @param fm Current Fragment Manager
     * @return The Fragment showing in the Container
     */
    private Fragment findContainerFragment(FragmentManager fm) {
        return fm.findFragmentById(R.id.container);
    }

    /**
     * Handle back pressing task
     */
    @Override
    public void onBackPressed() {
        // Back goes through goBack, which gives the visible fragment the first chance to
        // consume it.
        goBack();
    }

    /**
     * Lets the first Fragment handle leaving if it can, else finishes the Activity
     */
    private void popFragmentOrFinish() {
        // Reached only from popOrGoBack with one back stack entry.
        Fragment firstFragment = (Fragment) getSupportFragmentManager().getFragments().get(0);

        // A BackHandler2 fragment decides how to leave, so onExit is then responsible for
        // finishing.
        if (firstFragment instanceof BackHandler2) ((BackHandler2) firstFragment).onExit();
        else finish();
    }

    //endregion

    //region Ancestor Overrides

    @Override
    public void finish() {
        // Every finish, including one triggered by a fragment, starts the cache cleanup first.
        startReportTask();
        super.finish();
    }

    //endregion

    //region Inner Tasks

    /**
     * Runs the cleanup task in background
     */
    private void startReportTask() {
        // THREAD_POOL_EXECUTOR runs this in parallel instead of queuing it behind other AsyncTasks
        // on the serial default.
        new CacheCleanupTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    //endregion

    //region Back Navigation

    /**
     * Lets the current Fragment handle back first, else pops the stack or leaves
     */
    public void goBack() {

        Fragment currentFragment = findContainerFragment(getSupportFragmentManager());

        if (currentFragment instanceof FragmentBackGuard) {
            // True means the fragment consumed the press and nothing is popped.
            if (!((FragmentBackGuard) currentFragment).handleBackPressed()) {
                popOrGoBack();
            }
        } else {
            popOrGoBack();
        }
    }

    private void popOrGoBack() {
        // At the last entry the activity leaves rather than popping to an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1)
            popFragmentOrFinish();
        else getSupportFragmentManager().popBackStack();
    }

    //endregion

    //region Fragment Overrides

    /**
     * Show First Fragment in Stack, When There are empty at first
     *
     * @param canAnimate Decide if Fragment Transitioning Should be Animated or not
     */
    protected void showInitialFragment(final boolean canAnimate) {
        Bundle args = new Bundle();
        args.putBoolean("IsShowAnimation", canAnimate);
        // A profile with cars gets the odometer screen; a profile without cars gets the invoice
        // reminder screen.
        if (CarRepository.getInstance().hasCars(profileId)) {
            GetOdometerFragment syringeList = new GetOdometerFragment();
            syringeList.g(args);
            showFragment(syringeList, true);
        } else {
            CheckInvoiceReminderFragment fragment = new CheckInvoiceReminderFragment();
            fragment.g(args);
            showFragment(fragment, true);
        }
    }

    //endregion

    //region Screen Name

    @Override
    protected String getScreenName() {
        return "GetOdometerActivity";
    }

    //endregion
}
