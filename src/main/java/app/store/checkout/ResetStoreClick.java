/*
 * Retry handler for the store page. It hides the error layout if it is shown, starts the loading
 * view, empties the content container so old sections are not kept, and requests the store page
 * again.
 */
package app.store.checkout;

import android.view.View;

public class ResetStoreClick implements View.OnClickListener {
    public final StoreFragment.Holder holder;

    public ResetStoreClick(StoreFragment.Holder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if(holder.outer.binding.errorLayout.getVisibility() == View.VISIBLE)
            holder.outer.binding.errorLayout.setVisibility(View.GONE);

        holder.outer.binding.loadingView.start();
        holder.outer.binding.contentContainer.removeAllViews();
        holder.outer.viewModel.getStorePage();
    }
}
