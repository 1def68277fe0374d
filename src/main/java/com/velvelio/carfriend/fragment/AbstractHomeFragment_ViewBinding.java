/*
 * Binds three views from an AbstractHomeFragment's layout into the fragment's fields when the
 * binding is built: a RevealLayout, a header view and a RecyclerView. unbind nulls those fields
 * again.
 */
package com.velvelio.carfriend.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.persian.R;
import com.velvelio.ui.RevealLayout;

public class AbstractHomeFragment_ViewBinding<T extends AbstractHomeFragment> implements Unbinder {
	protected T target;

	public AbstractHomeFragment_ViewBinding(final T target, View source) {
		this.target = target;
		View view;
		// findRequiredView fails with the quoted field name when the id is not in the layout, and
		// castView fails the same way when the view is of another type.
		view = Utils.findRequiredView(source, R.id.reveal, "field 'mRevealLayout'");
		target.mRevealLayout = Utils.castView(view, R.id.reveal, "field 'mRevealLayout'", RevealLayout.class);
		view = Utils.findRequiredView(source, R.id.headersLL, "field 'headersLL'");
		// headersLL is kept as a plain View, so it needs no cast.
		target.headersLL = view;
		view = Utils.findRequiredView(source, R.id.rv, "field 'recyclerView'");
		target.recyclerView = Utils.castView(view, R.id.rv, "field 'recyclerView'", RecyclerView.class);
	}

	@Override public void unbind() {
		T target = this.target;
		target.mRevealLayout = null;
		target.headersLL = null;
		target.recyclerView = null;
	}
}
