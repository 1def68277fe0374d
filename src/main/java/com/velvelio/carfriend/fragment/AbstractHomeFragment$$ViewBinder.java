package com.velvelio.carfriend.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.velvelio.carfriend.persian.R;

public class AbstractHomeFragment$$ViewBinder<T extends AbstractHomeFragment> implements ButterKnife.ViewBinder<T> {
	/**
	 * findRequiredView fails when an id is missing from the layout, so all three views must exist
	 * in fragment_home.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.reveal, "field 'mRevealLayout'");
		target.mRevealLayout = finder.castView(view, R.id.reveal, "field 'mRevealLayout'");
		view = finder.findRequiredView(source, R.id.headersLL, "field 'headersLL'");
		target.headersLL = view;
		view = finder.findRequiredView(source, R.id.rv, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.rv, "field 'recyclerView'");
	}

	/**
	 * Nulls the views, which is why delayed callbacks check headersLL and recyclerView for null.
	 */
	@Override public void unbind(T target) {
		target.mRevealLayout = null;
		target.headersLL = null;
		target.recyclerView = null;
	}
}
