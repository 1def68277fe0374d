/*
 * Binds a small row that has a value TextView and a name TextView inside a LinearLayout root; it
 * holds no data expressions. initBindings sets bit 1 and calls d(). a() clears dirtyFlags, and c()
 * reports true while any bit remains set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class ItemValueNameBinding extends ItemValueNameBindingBase  {

    /**
     * Slots 1 and 2 hold the value and name views, and slot 0 is the root LinearLayout, so the
     * bindings array has three entries.
     */
    public static final SparseIntArray viewIndices;

    static {
        viewIndices = new SparseIntArray();
        viewIndices.put(com.velvelio.carfriend.persian.R.id.value, 1);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.name, 2);
    }

    public long dirtyFlags;

    public ItemValueNameBinding(d.k.d_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 3, viewIndices));
    }

    private ItemValueNameBinding(d.k.d_2 bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: the root, then name (slot 2), then value
        // (slot 1), which is not slot order.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[0],
                (TextView) bindings[2],
                (TextView) bindings[1]);
        this.dirtyFlags = -1;
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        initBindings();
    }

    @Override
    public void a() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    public void initBindings() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        d();
    }
}
