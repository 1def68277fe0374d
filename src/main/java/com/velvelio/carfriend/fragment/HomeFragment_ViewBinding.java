/*
 * Binds the home screen's views to the fragment's fields, on top of what the superclass binds, and
 * sends taps on the update text to the fragment's update(). unbind() clears the same fields, so
 * the fragment keeps no views once its layout is gone.
 */
package com.velvelio.carfriend.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.ImageView;
import android.widget.TextView;

import com.melnykov.fab.FloatingActionButton;
import com.velvelio.carfriend.persian.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> extends AbstractHomeFragment_ViewBinding<T> {
	public HomeFragment_ViewBinding(final T target, View source) {
		super(target, source);

		View view;
		// Every view here is required: if one is missing from the layout, or castView finds the
		// wrong type, binding fails at once.
		view = Utils.findRequiredView(source, R.id.addFab, "field 'addWidget'");
		target.addWidget = Utils.castView(view, R.id.addFab, "field 'addWidget'", FloatingActionButton.class);
		view = Utils.findRequiredView(source, R.id.updateTV, "field 'updateTV' and method 'update'");
		target.updateTV = view;
		// The debouncing listener drops taps that come in quick succession, so a double tap does
		// not run update() twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.update();
			}
		});
		view = Utils.findRequiredView(source, R.id.splitter, "field 'splitter'");
		target.splitter = view;
		view = Utils.findRequiredView(source, R.id.recommendTV, "field 'recommendTV'");
		target.recommendTV = Utils.castView(view, R.id.recommendTV, "field 'recommendTV'", TextView.class);
		view = Utils.findRequiredView(source, R.id.recommendIV, "field 'recommendIV'");
		target.recommendIV = Utils.castView(view, R.id.recommendIV, "field 'recommendIV'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.recommendLL, "field 'recommendLL'");
		target.recommendLL = view;
	}

	@Override public void unbind() {
		T target = this.target;
		super.unbind();

		target.addWidget = null;
		target.updateTV = null;
		target.splitter = null;
		target.recommendTV = null;
		target.recommendIV = null;
		target.recommendLL = null;
	}
}
