/*
 * Binds the send-a-price screen's views after the base binding has bound its own. The price field
 * is looked up and cast to EditText, and the send button calls the screen's send() through a
 * debouncing listener, which ignores rapid repeat taps. unbind() releases the base bindings first,
 * then clears the price field.
 */
package com.velvelio.carfriend.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelio.carfriend.persian.R;

public class PricingSendFragment_ViewBinding<T extends PricingSendFragment> extends AbstractPricingFragment_ViewBinding {
  private T target;

  public PricingSendFragment_ViewBinding(final T target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.priceET, "field 'priceET'");
    target.priceET = Utils.castView(view, R.id.priceET, "field 'priceET'", EditText.class);
    // The send view is not stored anywhere; only its click listener refers to the target.
    view = Utils.findRequiredView(source, R.id.send, "method 'send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override public void unbind() {
    super.unbind();

    target.priceET = null;
  }
}
