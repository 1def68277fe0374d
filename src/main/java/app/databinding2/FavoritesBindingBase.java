package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;

/**
 * Views of store_fav_frag, a list page inside the store (liked products, a category's products, the
 * orders): its toolbar with back and help buttons, the list, the empty text, the loader and the
 * frame of a page opened from the list. FavoritesBinding hands them over in the order of their
 * ids' names.
 */
public abstract class FavoritesBindingBase extends ViewDataBinding {

    public final ImageView backButton;
    public final TextView emptyText;
    public final ImageView helpButton;
    public final ProgressView loadingView;
    public final FrameLayout childFrame;
    public final TextView pageTitle;
    public final RecyclerView recycler;
    public final CardView toolbarFrame;

    protected FavoritesBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                   ImageView backBtn, TextView emptyText, ImageView helpBtn, ProgressView loader,
                                   FrameLayout mainFrame, TextView pageTitle, RecyclerView recycler, CardView toolbarFrame) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backBtn;
        this.emptyText = emptyText;
        this.helpButton = helpBtn;
        this.loadingView = loader;
        this.childFrame = mainFrame;
        this.pageTitle = pageTitle;
        this.recycler = recycler;
        this.toolbarFrame = toolbarFrame;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
