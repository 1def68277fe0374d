package app.core.base.callback;

import com.velvelio.carfriend.activity.MainActivity;

/**
 * Runs shortly after the main screen starts, once the remote settings have named the categories
 * the home cards show: asks for the content categories.
 */
public class DelayedStartRunnable implements Runnable {

    public final MainActivity activity;

    public DelayedStartRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.viewModel.getCategories();
    }
}
