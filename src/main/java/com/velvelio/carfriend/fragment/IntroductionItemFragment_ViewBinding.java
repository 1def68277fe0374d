/*
 * Extends the base binding for AbstractTextAndSliderFragment with four more
 * IntroductionItemFragment views, each required by id. The constructor lets the parent bind its
 * views first. unbind clears these four fields and the held target, then hands over to the
 * parent's unbind. A second call throws IllegalStateException before anything is cleared.
 */
package com.velvelio.carfriend.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class IntroductionItemFragment_ViewBinding extends AbstractTextAndSliderFragment_ViewBinding {
  private IntroductionItemFragment target;

  public IntroductionItemFragment_ViewBinding(IntroductionItemFragment target, View source) {
    super(target, source);

    this.target = target;

    target.bookmark = Utils.findRequiredView(source, R.id.bookmarkIV, "field 'bookmark'");
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.photoView = Utils.findRequiredView(source, R.id.photo, "field 'photoView'");
    target.tagsTV = Utils.findRequiredViewAsType(source, R.id.tagsTV, "field 'tagsTV'", TextView.class);
  }

  @Override
  public void unbind() {
    IntroductionItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookmark = null;
    target.titleTV = null;
    target.photoView = null;
    target.tagsTV = null;

    super.unbind();
  }
}
