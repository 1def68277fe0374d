/*
 * Binds the favorites screen layout and fills in its empty-state text. Construction maps nine view
 * slots, keeps the root FrameLayout in rootFrame and passes the rest to FavoritesBindingBase.
 * initBindings then sets bit 0x2 and requests a rebind. executeBindings consumes that bit once to
 * set the message, after which hasPendingBindings returns false until something marks the binding
 * dirty again.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;
import com.velvelio.carfriend.persian.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FavoritesBinding extends FavoritesBindingBase {

    /**
     * Slots 2 to 8 are keyed by view id. Slot 0 (the root frame) and slot 1 (the empty-state
     * TextView) are not listed here. The array passed to mapBindings therefore has nine entries.
     */
    public static final SparseIntArray viewIndices;
    public final FrameLayout rootFrame;
    public long dirtyFlags;

    static {

        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.toolbarFrame, 2);
        viewIndices.put(R.id.pageTitle, 3);
        viewIndices.put(R.id.backBtn, 4);
        viewIndices.put(R.id.helpBtn, 5);
        viewIndices.put(R.id.mainFrame, 6);
        viewIndices.put(R.id.recycler, 7);
        viewIndices.put(R.id.loader, 8);
    }

    public FavoritesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIndices));
    }

    private FavoritesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[4],
                (TextView) bindings[1],
                (ImageView) bindings[5],
                (ProgressView) bindings[8],
                (FrameLayout) bindings[6],
                (TextView) bindings[3],
                (RecyclerView) bindings[7],
                (CardView) bindings[2]);
        this.dirtyFlags = -1;
        this.emptyText.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        initBindings();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared inside the lock. A rebind requested while the views
            // are being set marks the binding dirty again instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            // Formats emptyFavTextMessage with the base_app_name string as its format argument and
            // sets the result on emptyText. Later passes that lack bit 0x2 leave the text as it
            // is.
            TextViewBindingAdapter.setText(emptyText, emptyText.getResources().getString(R.string.emptyFavTextMessage,emptyText.getResources().getString(R.string.base_app_name)));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    public void initBindings() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
}
