package com.velvelio.carfriend.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.velvelio.carfriend.persian.R;

public class PricingSendFragment$$ViewBinder<T extends PricingSendFragment> extends AbstractPricingFragment$$ViewBinder<T> {
  /**
   * Parent bindings run first. Both views are required, so a layout without either one fails here.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.priceET, "field 'priceET'");
    target.priceET = finder.castView(view, R.id.priceET, "field 'priceET'");
    view = finder.findRequiredView(source, R.id.send, "method 'send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.send();
      }
    });
  }

  /**
   * Only the field is cleared. The click listener stays on the send view.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.priceET = null;
  }
}
