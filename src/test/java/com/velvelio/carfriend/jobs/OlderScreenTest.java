package com.velvelio.carfriend.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.fragment.AbstractHomeFragment;
import com.velvelio.carfriend.fragment.IntroductionFragment;
import com.velvelio.carfriend.model.FaultDetectionItem;
import com.velvelio.carfriend.persian.R;
import com.velvelio.carfriend.persian.receiver.SmsReceiver;
import com.velvelio.carfriend.run.Actions;
import com.velvelio.carfriend.run.AppStart;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.prefs.AppPrefs;

/**
 * What the tests of the older screens share: the backend stand-in running, the first start's pages
 * seen, a screen opened from its target entry point and the actions a person takes on it. The
 * activity kept is of the kind A; the statics a test may change are put back after it.
 */
@RunWith(RobolectricTestRunner.class)
abstract class OlderScreenTest<A extends Activity> {

    final Application app = RuntimeEnvironment.getApplication();
    AppStart backend;
    A activity;

    @Before
    public void setUp() throws Exception {
        backend = AppStart.backend();
        // the first start's welcome and notification pages (over every screen) were seen before
        AppPrefs.prefs.edit().putInt("guide_item_state", 107).putString("guide_notif_page_state", "316").apply();
    }

    @After
    public void tearDown() {
        backend.stop();
        IntroductionFragment.introductions = new ArrayList<>();
        AbstractHomeFragment.updateAvailable = false;
        SmsReceiver.listeners.clear();
    }

    /** The screen shown with that tag after the intent's activity and those it started opened. */
    @SuppressWarnings("unchecked")
    <T extends Fragment> T open(Intent intent, String tag) throws Exception {
        activity = (A) AppStart.launch(intent, 3500);
        return shown(tag);
    }

    <T extends Fragment> T open(Class<? extends Activity> target, String tag) throws Exception {
        return open(new Intent(app, target), tag);
    }

    /** The activity's screen with that tag, shown and resumed. */
    @SuppressWarnings("unchecked")
    <T extends Fragment> T shown(String tag) {
        Fragment screen = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tag + " shown", screen != null && screen.isResumed());
        return (T) screen;
    }

    /** How long the app is let settle after each action, in ms. */
    int pause() {
        return 400;
    }

    void act(String... actions) {
        for (String action : actions) {
            Actions.play(activity, action);
            AppStart.settle(pause());
        }
    }

    /** The screen's list, laid out whole. */
    static RecyclerView list(Fragment screen) {
        RecyclerView list = screen.getView().findViewById(R.id.rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 6000);
        return list;
    }

    /** Stand-ins for the first count introductions, which this build cannot read from its table. */
    static void introductions(int count) {
        IntroductionFragment.introductions = new ArrayList<>();
        for (int i = 1; i <= count; i++) IntroductionFragment.introductions.add(new FaultDetectionItem(i, "Part " + i, "About " + i, 0, false));
    }
}
