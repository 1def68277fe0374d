/*
 * Hosts a navigation drawer and a single fragment container, and keeps the toolbar titles, the
 * highlighted drawer item, the search box and the back key in step with whichever fragment sits in
 * R.id.container. Subclasses supply the drawer items, build the root fragment and handle tag-only
 * drawer selections. Picking a drawer item goes through showFragment, which replaces the container
 * and pushes a back stack entry named by the fragment's aq(). Back presses flow through
 * navigateBack: an open drawer is closed first, then the fragment may intercept or guard the
 * press, and finally popOrExit pops the stack or starts the double-press exit. Opening the drawer
 * blurs a snapshot of the content behind it, and finishing starts a cache cleanup task.
 */
package com.velvelio.carfriend.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.adapter.recyclerAdapter.DrawerAdapter;
import com.velvelio.carfriend.task.CacheCleanupTask;
import com.velvelio.carfriend.listener.BackHandler2;
import com.velvelio.carfriend.listener.BackInterceptor;
import com.velvelio.carfriend.listener.CoinUpdateListener;
import com.velvelio.carfriend.listener.FragmentBackGuard;
import com.velvelio.carfriend.listener.SearchListener;
import com.velvelio.carfriend.fragment.BaseFragment;
import com.velvelio.carfriend.model.DrawerItem;
import com.velvelio.carfriend.util.AppUtils;
import com.velvelio.carfriend.util.BlurUtils;
import com.velvelio.carfriend.util.CurrencyFormatter;
import com.velvelio.ui.toast.Toaster;
import com.jakewharton.rxbinding.support.v7.widget.RxSearchView;
import com.jakewharton.rxbinding.support.v7.widget.SearchViewQueryTextEvent;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class AbstractMainActivity extends AbstractActivity {

    /**
     * Main content view; DrawerToggle snapshots it to build the blurred image shown under the
     * drawer.
     */
    View contentLayout;
    /**
     * setupSearchView reads it without a null check, so it must be set before that method runs.
     */
    public SearchView searchView;
    private RecyclerView drawerList;
    private DrawerAdapter drawerAdapter;
    private DrawerLayout drawerLayout;
    private TextView toolbarTitle, toolbarSubtitle;
    private ActionBar actionBar;
    /**
     * Overlay for the blurred snapshot: GONE with no bitmap while the drawer is closed, and its
     * alpha follows the slide offset while it opens.
     */
    private ImageView blurImage;
    private DrawerToggle drawerToggle;
    /**
     * Wall-clock time in ms of the last back press that showed the press-again toast; it starts at
     * 0, so the first press always shows the toast.
     */
    private long lastBackPressTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        setContentView(R.layout.activity_main);
        contentLayout = findViewById(R.id.layout);
        blurImage = (ImageView) findViewById(R.id.blur_image);

        // initViews must run first because setupDrawerList attaches its adapter to the drawerList
        // created there; the fragment is restored last, once the drawer and toolbar exist.
        initViews();
        setupDrawerList();
        restoreFragment(savedInstanceState);
    }

    /**
     * After a recreation with a back stack, the last of the fragment manager's fragments is shown
     * again. Otherwise the subclass builds the root fragment. If reading that list throws, the
     * pending transactions run and the read is tried once more; a second throw is not caught here.
     */
    private void restoreFragment(Bundle savedInstanceState) {
        BaseFragment targetFragment;
        if (savedInstanceState != null && getSupportFragmentManager().getBackStackEntryCount() > 0) {
            try {
                List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
                // The cast assumes the last fragment the manager holds is a BaseFragment; an empty
                // list makes get(-1) throw, which sends control to the catch.
                targetFragment = (BaseFragment) fragmentList.get(fragmentList.size() - 1);
            } catch (Exception ex) {
                getSupportFragmentManager().executePendingTransactions();
                List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
                targetFragment = (BaseFragment) fragmentList.get(fragmentList.size() - 1);
            }
            // showFragment does nothing when this fragment's aq() equals the current fragment's
            // tag.
            showFragment(targetFragment, true);
        } else {
            handleRootFragment(true);
        }
    }

    private void enableHomeUp() {
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Each title setter fades the toolbar texts in, sets them, then highlights the drawer entry
     * matching the container fragment; the variants without a subtitle clear it to an empty
     * string.
     */
    public void showTitleAndSubtitle(int titleResource, String subtitle) {
        animateTitles();
        toolbarTitle.setText(titleResource);
        toolbarSubtitle.setText(subtitle);
        selectDrawerItem();
    }

    public void showTitle(String title) {
        animateTitles();
        toolbarTitle.setText(title);
        toolbarSubtitle.setText("");
        selectDrawerItem();
    }

    public void showTitleResource(int titleResource) {
        animateTitles();
        toolbarTitle.setText(titleResource);
        toolbarSubtitle.setText("");
        selectDrawerItem();
    }

    /**
     * Fades title and subtitle from 10% to full opacity over 500 ms after a 50 ms delay; one
     * AnimationSet is shared by both views so they fade together.
     */
    private void animateTitles() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1F, 1F);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(500);
        animationSet.setStartOffset(50);
        toolbarTitle.startAnimation(animationSet);
        toolbarSubtitle.startAnimation(animationSet);
    }

    /**
     * Passes the container fragment's tag to DrawerAdapter.a; nothing happens while the container
     * is empty.
     */
    private void selectDrawerItem() {
        Fragment currentFragment = findCurrentFragment(getSupportFragmentManager());
        if (currentFragment != null)
            drawerAdapter.a(currentFragment.getTag());
    }

    /**
     * Wires searchView to the container fragment only if it implements SearchListener. Text
     * changes are debounced by 400 ms, so typing three letters quickly delivers a single b call
     * with the whole text, on the main thread.
     */
    public void setupSearchView() {
        final Fragment currentFragment = findCurrentFragment(getSupportFragmentManager());
        if (currentFragment instanceof SearchListener) {
            RxSearchView.queryTextChangeEvents(searchView)
                    .debounce(400, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(createSearchObserver(currentFragment));

            // A query already present keeps the view expanded rather than collapsed to its icon.
            if (!TextUtils.isEmpty(searchView.getQuery()))
                searchView.setIconified(false);

            searchView.setOnSearchClickListener(
                    view -> ((SearchListener) currentFragment).m_());

            // Closing hands the current query to a_; returning false lets SearchView carry out its
            // default close behaviour.
            searchView.setOnCloseListener(() -> {
                ((SearchListener) currentFragment).a_(
                        searchView.getQuery().toString());
                return false;
            });

            searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

            // A query already present is pushed to the fragment at once.
            if (!TextUtils.isEmpty(searchView.getQuery()))
                ((SearchListener) currentFragment).b(
                        searchView.getQuery().toString());
        }
    }

    /**
     * Forwards each debounced query text to the fragment's b; completion and errors get no
     * handling here.
     */
    private Observer<SearchViewQueryTextEvent> createSearchObserver(Fragment currentFragment) {
        return new Observer<SearchViewQueryTextEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(SearchViewQueryTextEvent querySubmitEvent) {
                ((SearchListener) currentFragment).b(
                        querySubmitEvent.queryText().toString());

            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware menu key toggles the drawer on the side picked by API level, RIGHT from API
        // 17 and LEFT below, the same split initViews uses; the event still goes to super either
        // way.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (!drawerLayout.isDrawerOpen(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? Gravity.RIGHT : Gravity.LEFT)) {
                drawerLayout.openDrawer(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? Gravity.RIGHT : Gravity.LEFT);
            } else {
                drawerLayout.closeDrawer(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? Gravity.RIGHT : Gravity.LEFT);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarSubtitle = (TextView) findViewById(R.id.toolbar_subtitle);
        // Tapping the subtitle calls a() on the container fragment only when it implements
        // CoinUpdateListener; otherwise the tap does nothing.
        toolbarSubtitle.setOnClickListener(view -> {
            Fragment currentFragment = findCurrentFragment(getSupportFragmentManager());
            if (currentFragment != null && currentFragment instanceof CoinUpdateListener) {
                ((CoinUpdateListener) currentFragment).a();
            }
        });
        drawerList = (RecyclerView) findViewById(R.id.drawerList);
        drawerList.setLayoutManager(new LinearLayoutManager(this));


        //ActionbarView
        Toolbar mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        actionBar = getSupportActionBar();
        enableHomeUp();

        //ActionBar Drawer Toggle
        drawerToggle = new DrawerToggle(this, drawerLayout, mToolBar,
                R.string.en_navigation_drawer_open, R.string.en_navigation_drawer_close);
        // The toggle is also the drawer listener, so its slide and close callbacks drive the blur
        // in DrawerToggle.
        drawerToggle.setDrawerIndicatorEnabled(true);
        drawerLayout.setDrawerListener(drawerToggle);

        drawerLayout.setScrimColor(AppUtils.a(R.color.semi_black));
        // From API 17 the drawer layout is mirrored to right-to-left; closeDrawer and onKeyDown
        // pick RIGHT for the same API range.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            drawerLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            // Without layout direction support the drawer gravity is set directly
            View navigationDrawer = findViewById(R.id.navigation_drawer);
            DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) navigationDrawer.getLayoutParams();
            params.gravity = Gravity.LEFT;
            navigationDrawer.setLayoutParams(params);
        }
    }

    private void setupDrawerList() {
        drawerAdapter = new DrawerAdapter(this, getDrawerItems());
        drawerList.setAdapter(drawerAdapter);
        // Item picks show the item's fragment with the back stack cleared, then close the drawer;
        // tag-only picks go to the subclass's onDrawerTagSelected.
        drawerAdapter.a(new DrawerAdapter.DrawerItemListener() {
            @Override
            public void a(DrawerItem drawerItem) {
                showFragment(drawerItem.e(), true);
                closeDrawer();
            }

            @Override
            public void a(String tag) {
                onDrawerTagSelected(tag);
            }
        });
    }

    protected abstract List<DrawerItem> getDrawerItems();

    /**
     * Called with true on a fresh start and with false after popOrExit pops a single non-home
     * entry.
     */
    protected abstract void handleRootFragment(boolean createandloadfirst);

    public abstract void onDrawerTagSelected(String tag);

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after the state is restored makes the indicator match whether the drawer is
        // open.
        drawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home press while its drawer indicator is enabled, which
        // initViews sets, so the START branch below runs only when it returns false.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        if (item.getItemId() == android.R.id.home) {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                drawerLayout.openDrawer(Gravity.START);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reselecting the shown screen (aq() equal to the current tag) neither replaces it nor touches
     * the stack. With clearBackStack and a back stack, entry 0's name is passed with
     * POP_BACK_STACK_INCLUSIVE, so that entry goes too. The new fragment is then committed under
     * its aq() tag.
     */
    public void showFragment(BaseFragment fragment, boolean clearBackStack) {
        FragmentManager mgr = getSupportFragmentManager();
        Fragment f = findCurrentFragment(mgr);
        if (f == null || !fragment.aq().equals(f.getTag())) {
            if (clearBackStack && mgr.getBackStackEntryCount() > 0) {
                // Example: with stack [A, B, C] and clearBackStack true, popping A inclusive
                // empties the stack, so the new fragment becomes the only entry; the pop and the
                // commit are both queued and run in that order.
                mgr.popBackStack(mgr.getBackStackEntryAt(0).getName(),
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }

            mgr.beginTransaction()
                    .addToBackStack(fragment.aq())
                    .replace(R.id.container, fragment, fragment.aq()).commit();
        }
    }

    /**
     * The fragment in R.id.container, or null if none; most current-fragment checks in this class
     * go through here.
     */
    public Fragment findCurrentFragment(FragmentManager mgr) {
        return mgr.findFragmentById(R.id.container);
    }

    // Closes the drawer if it is open; returns true when it was already closed.
    public boolean closeDrawer() {
        if (drawerLayout.isDrawerOpen(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? Gravity.RIGHT : Gravity.LEFT)) {
            drawerLayout.closeDrawer(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? Gravity.RIGHT : Gravity.LEFT);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }

    private void exitOnDoubleBack() {
        long currentTime = System.currentTimeMillis();
        // Example: a press at 10 000 ms stores that time and shows the toast; a second at 11 500
        // ms is 1 500 ms later, under the 3 000 ms window, so it exits, while one at 13 500 ms
        // would just restart the window.
        if (currentTime - lastBackPressTime < 3000) {
            // The first fragment the manager lists decides the exit: a BackHandler2 gets a() in
            // place of finish().
            Fragment f = getSupportFragmentManager().getFragments().get(0);
            if (f instanceof BackHandler2) {
                ((BackHandler2) f).a();
            } else {
                finish();
            }
        } else {
            lastBackPressTime = currentTime;
            Toaster.a(getString(R.string.press_back_again));
        }
    }

    @Override
    public void finish() {
        // The cleanup task is started on the shared thread pool before the activity finishes, so
        // it runs off the UI thread.
        runCleanupTask();
        super.finish();
    }

    private void runCleanupTask() {
        new CacheCleanupTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void navigateBack() {
        // Acts only when the drawer was already closed, so a press with the drawer open just
        // closes it. A BackInterceptor receives a callback and may run handleFragmentBack later.
        if (closeDrawer()) {
            Fragment fragment = findCurrentFragment(getSupportFragmentManager());
            if (fragment != null && fragment instanceof BackInterceptor) {
                ((BackInterceptor) fragment).a(() -> handleFragmentBack(fragment));
            } else {
                handleFragmentBack(fragment);
            }
        }
    }

    private void handleFragmentBack(Fragment fragment) {
        // A FragmentBackGuard whose b() returns true has consumed the press; a false result, or no
        // guard at all including a null fragment, falls through to popOrExit.
        if (fragment instanceof FragmentBackGuard) {
            if (!((FragmentBackGuard) fragment).b()) {
                popOrExit();
            }
        } else {
            popOrExit();
        }
    }

    /**
     * With one back stack entry, a HomeFragment (by its tag) starts the double-back exit. Any other
     * single entry is popped, then handleRootFragment(false) runs. Otherwise the stack is only
     * popped.
     */
    private void popOrExit() {
        FragmentManager fManager = getSupportFragmentManager();
        if (fManager.getBackStackEntryCount() == 1) {
            // The check reads the first fragment the manager lists, not findCurrentFragment.
            boolean stay = "HomeFragment".equals(getSupportFragmentManager().getFragments().get(0).getTag());
            if (stay) {
                exitOnDoubleBack();
            } else {
                fManager.popBackStack();
                // stay is always false in this branch, so the subclass receives false.
                handleRootFragment(stay);
            }
        } else
            fManager.popBackStack();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment currentFragment = findCurrentFragment(getSupportFragmentManager());
        if (currentFragment != null) {
            // Forwarded to the container fragment so it receives results for permission requests
            // routed through the activity.
            currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Adds a blurred backdrop to the standard toggle: the snapshot is made once when the drawer
     * starts to open, after which only its alpha tracks the slide.
     */
    class DrawerToggle extends ActionBarDrawerToggle {
        /**
         * Computed on first use from CurrencyFormatter.a with 4 and then kept; 0 means not
         * computed yet.
         */
        private int blurRadius;

        DrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
            super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            super.onDrawerSlide(drawerView, slideOffset);
            // Offset 0 means fully closed, so the backdrop is dropped; any positive offset keeps
            // it or creates it.
            if (slideOffset > 0.0f) {
                updateBlur(slideOffset);
            } else {
                clearBlurredBackground();
            }
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
            clearBlurredBackground();
        }

        private void updateBlur(float slideOffset) {
            // The snapshot is taken only while the overlay is hidden, so the blur runs once per
            // opening rather than on every slide frame; an offset of 0.25 then shows it at 25%
            // opacity.
            if (blurImage.getVisibility() != View.VISIBLE) {
                applyBlurredBackground();
            }
            blurImage.setAlpha(slideOffset);
        }

        void applyBlurredBackground() {
            blurImage.setImageBitmap(null);
            blurImage.setVisibility(View.VISIBLE);

            if (blurRadius <= 0)
                blurRadius = (int) CurrencyFormatter.a(
                        contentLayout.getContext(), 4);

            Bitmap mainBitmap = BlurUtils.a(contentLayout, contentLayout.getWidth(), contentLayout.getHeight(), blurRadius);
            // The blurred capture is scaled to the content's exact width and height before it is
            // displayed.
            Bitmap newMainBitmap = Bitmap.createScaledBitmap(mainBitmap, contentLayout.getWidth(), contentLayout.getHeight(), true);
            blurImage.setImageBitmap(newMainBitmap);
        }

        void clearBlurredBackground() {
            blurImage.setVisibility(View.GONE);
            blurImage.setImageBitmap(null);
        }
    }
}
