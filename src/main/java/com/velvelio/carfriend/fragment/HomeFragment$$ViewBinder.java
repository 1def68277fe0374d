package com.velvelio.carfriend.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvelio.carfriend.persian.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> extends AbstractHomeFragment$$ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Binds the base fields first, so both binders' views are set.
		super.bind(finder, target, source);

		View view;
		view = finder.findRequiredView(source, R.id.addFab, "field 'addWidget'");
		target.addWidget = finder.castView(view, R.id.addFab, "field 'addWidget'");
		// updateTV must exist in the layout. Its click calls update() through ButterKnife's
		// debouncing listener, which ignores a second click arriving before the first is handled.
		view = finder.findRequiredView(source, R.id.updateTV, "field 'updateTV' and method 'update'");
		target.updateTV = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.update();
			}
		});
		view = finder.findRequiredView(source, R.id.splitter, "field 'splitter'");
		target.splitter = view;
		view = finder.findRequiredView(source, R.id.recommendTV, "field 'recommendTV'");
		target.recommendTV = finder.castView(view, R.id.recommendTV, "field 'recommendTV'");
		view = finder.findRequiredView(source, R.id.recommendIV, "field 'recommendIV'");
		target.recommendIV = finder.castView(view, R.id.recommendIV, "field 'recommendIV'");
		view = finder.findRequiredView(source, R.id.recommendLL, "field 'recommendLL'");
		target.recommendLL = view;
	}

	/**
	 * The base unbind runs first. All views, including the click target, are nulled afterwards, so
	 * code running after unbind must check them for null.
	 */
	@Override public void unbind(T target) {
		super.unbind(target);

		target.addWidget = null;
		target.updateTV = null;
		target.splitter = null;
		target.recommendTV = null;
		target.recommendIV = null;
		target.recommendLL = null;
	}
}
