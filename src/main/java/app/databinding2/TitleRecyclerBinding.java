/*
 * Binds a layout with a title TextView and a RecyclerView inside a root FrameLayout, with no data
 * expressions. The root is kept here as container, while the other two views go to
 * TitleRecyclerBindingBase. initBindings sets bit 1 and calls d(). a() clears the bits, and c()
 * reports whether any bits remain.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.persian.R;

public class TitleRecyclerBinding extends TitleRecyclerBindingBase {

    public static final SparseIntArray viewIndices;
    public final FrameLayout container;
    public long dirtyFlags;

    static {
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.recycler, 1);
        // The title id is read from a different R class than the recycler id, and the inflated
        // layout must use that same id for slot 2 to refer to its title view.
        viewIndices.put(com.karumi.dexter.R.id.title, 2);
    }

    public TitleRecyclerBinding(d.k.d_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 3, viewIndices));
    }

    private TitleRecyclerBinding(d.k.d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (RecyclerView) bindings[1],
                (TextView) bindings[2]);
        this.dirtyFlags = -1;
        // Slot 0 is the root view. It is kept in this subclass rather than in the base, and its
        // tag is cleared once the array has been built.
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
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
