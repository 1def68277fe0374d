package org.melmevex.app.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;

/**
 * Row of a list: I is the click item it sends, M the model it shows, L its listener.
 */
public abstract class BaseViewHolder<I, M, L> extends RecyclerView.ViewHolder
{
    protected final L listener;
    protected M model;

    public BaseViewHolder(View itemView, L listener) {
        super(itemView);
        this.listener = listener;
    }

    public void bind(M model) {
        this.model = model;
        bindData();
    }

    public abstract void bindData();

    /** Rows that can be clicked send their clicks into itemClicks. */
    public void bindClicks(PublishSubject<I> itemClicks) {
    }
}
