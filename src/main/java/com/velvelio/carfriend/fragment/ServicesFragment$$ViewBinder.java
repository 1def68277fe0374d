package com.velvelio.carfriend.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.velvelio.carfriend.persian.R;

/**
 * Implements ViewBinder directly, so no parent bind or unbind runs for this fragment.
 */
public class ServicesFragment$$ViewBinder<T extends ServicesFragment> implements ViewBinder<T> {
  /**
   * All four views are required, and a missing id fails binding. The help view gets a debounced
   * click listener.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ownerManualMRL, "field 'ownerManualMRL'");
    target.ownerManualMRL = view;
    view = finder.findRequiredView(source, R.id.rv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.textRecommendBut, "field 'textRecommendBut'");
    target.textRecommendBut = finder.castView(view, R.id.textRecommendBut, "field 'textRecommendBut'");
    view = finder.findRequiredView(source, R.id.help, "method 'showHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showHelp();
      }
    });
  }

  /**
   * Only the three fields are cleared. The help click listener stays attached.
   */
  @Override public void unbind(T target) {
    target.ownerManualMRL = null;
    target.recyclerView = null;
    target.textRecommendBut = null;
  }
}
