/*
 * A data binding for the splash layout with no variables. The constructor maps the two views into
 * a three-slot array, tags the root with this binding and marks it dirty. executeBindings then
 * only clears the flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rey.material.widget.ProgressView;
import com.velvelio.carfriend.persian.R;
import com.velvelio.carfriend.utils.timely.TimelyView;

/** Binding of activity_splash: the logo view and the loading view; no variables. */
public class ActivitySplashBinding extends ViewDataBinding {

    /**
     * Maps each view id to the slot that mapBindings fills for it.
     */
    public static final SparseIntArray viewIndices;
    /**
     * Value 1 means a rebind is pending. It is read and written only while holding this object's
     * lock.
     */
    public long dirtyFlags;

    public final TimelyView timelyView;
    public final ProgressView loadingView;

    static {
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.timelyView, 1);
        viewIndices.put(R.id.loadingView, 2);
    }

    public ActivitySplashBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots, with the two views at 1 and 2 as viewIndices gives them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIndices));
    }

    private ActivitySplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.timelyView = (TimelyView) bindings[1];
        this.loadingView = (ProgressView) bindings[2];
        // Clears any tag the layout set, then stores this binding under the dataBinding id so the
        // root view leads back to it.
        root.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no layout variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so clearing the flag is all that happens, after which
            // hasPendingBindings returns false.
            dirtyFlags = 0;
        }
    }
}
