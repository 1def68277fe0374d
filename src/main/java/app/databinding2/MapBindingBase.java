/*
 * Holds the seven views of the map screen in public final fields, each set once from the matching
 * parameter of the protected constructor that a concrete subclass calls. Callers then read the
 * views directly. The binding accepts no layout variables and reacts to no observed field, so
 * nothing here schedules a rebind.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.rey.material.widget.ProgressView;

/** Views of maps_fragment; MapBinding hands them over in the order of their ids' names. */
public abstract class MapBindingBase extends ViewDataBinding {

    public final ImageView filterArrow;
    public final FrameLayout filterFrameBtn;
    public final LinearLayout filterLinear;
    public final FrameLayout mainFrame;
    public final ProgressView mapLoader;
    public final ImageView moreBtn;
    public final MaterialCardView myLocation;

    protected MapBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
                             ImageView filterArrow, FrameLayout filterFrameBtn, LinearLayout filterLinear,
                             FrameLayout mainFrame, ProgressView mapLoader, ImageView moreBtn,
                             MaterialCardView myLocation) {
        // localFieldCount goes straight to ViewDataBinding, which sizes its table of observed
        // fields from it.
        super(bindingComponent, root, localFieldCount);
        this.filterArrow = filterArrow;
        this.filterFrameBtn = filterFrameBtn;
        this.filterLinear = filterLinear;
        this.mainFrame = mainFrame;
        this.mapLoader = mapLoader;
        this.moreBtn = moreBtn;
        this.myLocation = myLocation;
    }

    /**
     * Returning false tells the data binding runtime that the variable id is unknown, so every
     * setVariable call is ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
