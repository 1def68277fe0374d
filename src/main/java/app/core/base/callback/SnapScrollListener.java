/*
 * Updates a two-state page indicator when the reminders strip stops scrolling. The position comes
 * from the item that the SnapHelper centres in the layout manager.
 */
package app.core.base.callback;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.velvelio.carfriend.activity.MainActivity;

/** The reminders strip came to rest: the page indicator follows the card shown (two pages, reversed). */
public class SnapScrollListener extends RecyclerView.OnScrollListener {

    public final MainActivity activity;
    public final SnapHelper snapHelper;
    public final LinearLayoutManager layoutManager;

    public SnapScrollListener(MainActivity activity, SnapHelper snapHelper, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.snapHelper = snapHelper;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Only the idle state is handled, so the indicator changes once the strip settles, not
        // while it is dragged.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            View centerView = snapHelper.findSnapView(layoutManager);
            // With no snapped view, position 0 is assumed.
            int pos = centerView != null ? layoutManager.getPosition(centerView) : 0;
            // Parity, reversed: position 0 selects 1, position 1 selects 0, and position 2 would
            // select 1 again.
            activity.binding3.pageIndicator.setSelection((pos + 1) % 2);
        }
    }
}
