/*
 * Creates a new map fragment, stores it on the activity so it can be reached later, and adds it
 * over the main frame with a quick fade.
 */
package app.car.core.tasks;

import androidx.fragment.app.FragmentTransaction;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.persian.R;

import app.main.core.ui.map.MapScreenFragment;

/** Opens the map of the nearest vendors once the drawer has closed. */
public class MapOpenRunnable implements Runnable {

    public final MainActivity activity;

    public MapOpenRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mapFragment = new MapScreenFragment();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
        // The map is added rather than replacing the frame's content, so the screen below stays in
        // mainFrame beneath it; no back-stack entry is recorded.
        transaction.add(R.id.mainFrame, activity.mapFragment);
        // commit runs asynchronously and throws if called after the activity has saved its state.
        transaction.commit();
    }
}
