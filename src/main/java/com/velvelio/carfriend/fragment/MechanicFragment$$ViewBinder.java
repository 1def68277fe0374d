package com.velvelio.carfriend.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.velvelio.carfriend.persian.R;

public class MechanicFragment$$ViewBinder <T extends MechanicFragment > implements ViewBinder<T > {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.help, "method 'showHelp'");
    view.setOnClickListener(new HelpBinderClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
