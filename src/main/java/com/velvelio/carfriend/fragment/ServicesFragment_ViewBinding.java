/*
 * Binds the services screen's views once its layout exists. The owner's manual row, the list and
 * the recommendation button are found by id, and the last two are cast to their types. The help
 * view calls showHelp() through a debouncing listener. A required lookup throws when its id is
 * missing from the layout, so binding fails at once rather than leaving a field null.
 */
package com.velvelio.carfriend.fragment;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.velvelio.carfriend.persian.R;

public class ServicesFragment_ViewBinding<T extends ServicesFragment> implements Unbinder {
  private T target;

  public ServicesFragment_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.ownerManualMRL, "field 'ownerManualMRL'");
    target.ownerManualMRL = view;
    view = Utils.findRequiredView(source, R.id.rv, "field 'recyclerView'");
    target.recyclerView = Utils.castView(view, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.textRecommendBut, "field 'textRecommendBut'");
    target.textRecommendBut = Utils.castView(view, R.id.textRecommendBut, "field 'textRecommendBut'", Button.class);
    view = Utils.findRequiredView(source, R.id.help, "method 'showHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showHelp();
      }
    });
  }

  /**
   * Clears the three fields so the screen keeps no views after unbinding; the help listener stays
   * set on its view.
   */
  @Override public void unbind() {
    target.ownerManualMRL = null;
    target.recyclerView = null;
    target.textRecommendBut = null;
  }
}
