package app.view_interface;

import android.view.View;

/** A click on one of a violation row's views, handed to the row's binding with the view's source id. */
public class ViolationItemClickListener implements View.OnClickListener {

    public interface ViolationItemListener {
        void onClick(int sourceId, View view);
    }

    public final ViolationItemListener listener;
    public final int sourceId;

    public ViolationItemClickListener(ViolationItemListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId, view);
    }
}
