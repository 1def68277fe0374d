/*
 * Moves a snapping horizontal list forward one page each time it runs, then schedules the host's
 * own scrollRunnable again on the host's handler. Scrolling continues for as long as that runnable
 * remains posted.
 */
package app.store.checkout;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class ScrollRunnable implements Runnable {

    public final LinearLayoutManager layoutManager;
    public final SnapHelper snapHelper;
    public final RecyclerView recyclerView;
    public final int delayMillis;
    public final StoreFragment host;

    public ScrollRunnable(StoreFragment host, LinearLayoutManager layoutManager, SnapHelper snapHelper,
                          RecyclerView recyclerView, int delayMillis) {
        this.host = host;
        this.layoutManager = layoutManager;
        this.snapHelper = snapHelper;
        this.recyclerView = recyclerView;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        // Does nothing when there are no items or nothing is snapped, but the repost below still
        // happens.
        if (layoutManager != null && snapHelper != null && layoutManager.getItemCount() > 0) {
            View centerView = snapHelper.findSnapView(layoutManager);
            if (centerView != null) {
                int currentPage = layoutManager.getPosition(centerView);
                int total = layoutManager.getItemCount();
                // After the last page it wraps to the start. For example, with 5 items and page 4
                // centred, 5 is not greater than 5, so it scrolls to position 0.
                if (total > currentPage + 1) {
                    recyclerView.smoothScrollToPosition(currentPage + 1);
                } else
                    recyclerView.smoothScrollToPosition(0);
            }
        }

        // The runnable posted is host.scrollRunnable rather than this, so the host decides which
        // instance runs next.
        host.handler.postDelayed(host.scrollRunnable, delayMillis);
    }

}
