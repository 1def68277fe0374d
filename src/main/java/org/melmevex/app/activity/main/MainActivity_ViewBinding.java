/*
 * ButterKnife binding for MainActivity. The constructor finds the drawer button, toolbar and
 * service list in the source view and assigns them to the activity's package-visible fields. It
 * also gives the drawer button a click listener that calls onDrawerClicked. unbind reverses this
 * once, nulling the fields and removing the listener.
 */
package org.melmevex.app.activity.main;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.melmevex.app.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Kept so unbind can remove the click listener after the activity's own field is nulled.
     */
    private View imgMainDrawerView;

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing, and the description names the field and method in that
        // error.
        view = Utils.findRequiredView(source, R.id.img_main_drawer, "field 'imgMainDrawer' and method 'onDrawerClicked'");
        target.imgMainDrawer = Utils.castView(view, R.id.img_main_drawer, "field 'imgMainDrawer'", AppCompatImageButton.class);
        imgMainDrawerView = view;
        // The debouncing listener filters rapid repeated clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDrawerClicked(clicked);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvHomeServices = Utils.findRequiredViewAsType(source, R.id.rvHomeServices, "field 'rvHomeServices'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgMainDrawer = null;
        target.toolbar = null;
        target.rvHomeServices = null;

        imgMainDrawerView.setOnClickListener(null);
        imgMainDrawerView = null;
    }
}
