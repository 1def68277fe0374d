/*
 * Stores eight views of the vehicle price screen in public final fields, set once by the protected
 * constructor that a subclass calls with views in id-name order. It accepts no variables and
 * observes no fields, so it never schedules a rebind itself.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;

/**
 * Views of vehicle_price_frag (the vehicle price list with its search), handed over by
 * SearchBinding in the order of their ids' names.
 */
public abstract class SearchBindingBase extends ViewDataBinding {

    public final ImageView backBtn;
    public final ImageView closeSearch;
    public final ImageView guideBtn;
    public final ProgressView loader;
    public final TextView pageTitle;
    public final RecyclerView recycler;
    public final AppCompatEditText searchET;
    /**
     * searchRecycler and recycler are separate list views, each with its own field.
     */
    public final RecyclerView searchRecycler;

    /**
     * The three guideline parameters, v1, v4 and v7, keep their place in that order but are not
     * stored, so they cannot be read from this binding.
     */
    protected SearchBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                ImageView backBtn, ImageView closeSearch, ImageView guideBtn, ProgressView loader,
                                TextView pageTitle, RecyclerView recycler, AppCompatEditText searchET,
                                RecyclerView searchRecycler, Guideline v1, Guideline v4, Guideline v7) {
        super(bindingComponent, root, localFieldCount);
        this.backBtn = backBtn;
        this.closeSearch = closeSearch;
        this.guideBtn = guideBtn;
        this.loader = loader;
        this.pageTitle = pageTitle;
        this.recycler = recycler;
        this.searchET = searchET;
        this.searchRecycler = searchRecycler;
    }

    /**
     * False for every id, so variables set through the generic path are dropped.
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
