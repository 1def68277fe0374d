/*
 * Opens the store's overflow menu. Each tap builds a popup anchored at the menu button, themed
 * with the PopupMenu style, with five entries whose ids 1 to 5 match their order. Picking one
 * moves to categories, favorites, the basket, orders or a help list.
 */
package app.store.checkout;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.persian.R;

public class StoreMenuClick implements View.OnClickListener {
    public final StoreFragment owner;

    public StoreMenuClick(StoreFragment storeFragment) {
        this.owner = storeFragment;
    }

    @Override
    public void onClick(View v) {
        Context wrapper = new ContextThemeWrapper(owner.activity, R.style.PopupMenu);
        final PopupMenu popup = new PopupMenu(wrapper, owner.binding.menuButton);
        popup.getMenu().add(0, 1, 1, "دسته بندی ها");
        popup.getMenu().add(0, 2, 2, "علاقه مندی ها");
        popup.getMenu().add(0, 3, 3, "سبد خرید");
        popup.getMenu().add(0, 4, 4, "سفارشات");
        popup.getMenu().add(0, 5, 5, "راهنما");
        popup.show();

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // Ids 1, 3 and 5 cast the host activity to MainActivity, so those entries need
                // that activity. Id 1 passes the fragment's categories and the sortUUID string
                // resource, and id 5 passes the storeFavHelpUUID string. Ids 2 and 4 go through
                // static StoreFragment helpers. Returning false leaves the click unconsumed.
                if (item.getItemId() == 1) {
                    ((MainActivity) owner.activity).showFilteredVehicleList("دسته بندی",
                            false,
                            owner.categories,
                            owner.getString(R.string.sortUUID),
                            false,
                            true);
                } else if (item.getItemId() == 2) {
                    StoreFragment.openFavorites(owner);
                } else if (item.getItemId() == 4) {
                    StoreFragment.openOrders(owner);
                } else if (item.getItemId() == 3) {
                    ((MainActivity) owner.activity).showListFragment();
                } else if (item.getItemId() == 5) {
                    ((MainActivity) owner.activity).showVehicleList("راهنمای علاقه مندی",
                            false, owner.getString(R.string.storeFavHelpUUID), false);
                }

                return false;
            }
        });
    }
}
