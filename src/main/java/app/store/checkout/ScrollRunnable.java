package app.store.checkout;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Moves a carousel forward one page per tick, wraps back to the first page after the last one, and
 * schedules the next tick.
 */
public class ScrollRunnable implements Runnable {

    public final LinearLayoutManager layoutManager;
    public final d.s.a.u snapHelper;
    public final RecyclerView recyclerView;
    public final int delayMillis;
    public final AutoScrollHost host;

    public ScrollRunnable(AutoScrollHost host, LinearLayoutManager layoutManager, d.s.a.u snapHelper,
                          RecyclerView recyclerView, int delayMillis) {
        this.host = host;
        this.layoutManager = layoutManager;
        this.snapHelper = snapHelper;
        this.recyclerView = recyclerView;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        if (layoutManager != null && snapHelper != null && layoutManager.f() > 0) {
            View centerView = snapHelper.a(layoutManager);
            if (centerView != null) {
                int currentPage = layoutManager.i(centerView);
                int total = layoutManager.f();
                // The next page wraps to 0 when it would reach total. For example, with total 5,
                // page 2 goes to 3 and page 4 goes to 0.
                if (total > currentPage + 1) {
                    recyclerView.smoothScrollToPosition(currentPage + 1);
                } else
                    recyclerView.smoothScrollToPosition(0);
            }
        }

        // The next tick is posted even when nothing scrolled. The loop stops only when
        // host.scrollRunnable is removed from host.handler, and it is that runnable, not this one,
        // that gets posted.
        host.handler.postDelayed(host.scrollRunnable, delayMillis);
    }

}
