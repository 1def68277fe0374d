package app.callback;

import com.velvelio.carfriend.activity.MainActivity;

/** Runs once the menu drawer has closed: shows the user's dashboard. */
public class DelayedMenuAction implements Runnable {

    public final MainActivity activity;

    public DelayedMenuAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openProfile();
    }
}
