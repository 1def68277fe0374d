/*
 * Connects ViolationFragment's four TextView fields and six click targets to the views found under
 * the given root, after the parent binding has done its own part. Each click target gets a
 * DebouncingOnClickListener that calls the matching fragment method, and its view is kept in its
 * own field so that unbind can detach it. unbind can succeed only once, then nulls the view
 * fields, removes each listener and finally runs the parent's unbind.
 */
package com.velvelio.carfriend.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class ViolationFragment_ViewBinding extends AbstractSliderFragment_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a repeated call.
   */
  private ViolationFragment target;

  private View view591;

  private View view178;

  private View view44;

  private View view82;

  private View view130;

  private View view270;

  public ViolationFragment_ViewBinding(final ViolationFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout, so the layout must contain all ten
    // ids; the string argument only describes the field in that error.
    target.vinTV = Utils.findRequiredViewAsType(source, R.id.vin, "", TextView.class);
    target.barcodeTV = Utils.findRequiredViewAsType(source, R.id.barcode, "field 'barcodeTV'", TextView.class);
    target.violationInquiryViaSmsDefault = Utils.findRequiredViewAsType(source, R.id.violationInquiryViaSmsDefault, "field 'violationInquiryViaSmsDefault'", TextView.class);
    target.violationInquiryViaInternet = Utils.findRequiredViewAsType(source, R.id.violationInquiryViaInternet, "field 'violationInquiryViaInternet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.noResponse, "method 'noResponse'");
    view591 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap opens a single dialog or screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noResponse();
      }
    });
    view = Utils.findRequiredView(source, R.id.billInquiryAndPay, "method 'billInquiryAndPay'");
    view178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.billInquiryAndPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.negativePoint, "method 'negativePoint'");
    view44 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.negativePoint();
      }
    });
    view = Utils.findRequiredView(source, R.id.paidTrafficFine, "method 'paidTrafficFine'");
    view82 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paidTrafficFine();
      }
    });
    view = Utils.findRequiredView(source, R.id.violationTable, "method 'violationTable'");
    view130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.violationTable();
      }
    });
    view = Utils.findRequiredView(source, R.id.lastVioInquiry, "method 'lastVioInquiryClicked'");
    view270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lastVioInquiryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ViolationFragment target = this.target;
    // The reference is cleared before anything else, so a second unbind throws instead of
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields makes the fragment's later view access fail, which its try/catch blocks
    // around delayed and network callbacks account for.
    target.vinTV = null;
    target.barcodeTV = null;
    target.violationInquiryViaSmsDefault = null;
    target.violationInquiryViaInternet = null;

    // Listeners are removed so the views no longer call back into the fragment once bindings are
    // cleared.
    view591.setOnClickListener(null);
    view591 = null;
    view178.setOnClickListener(null);
    view178 = null;
    view44.setOnClickListener(null);
    view44 = null;
    view82.setOnClickListener(null);
    view82 = null;
    view130.setOnClickListener(null);
    view130 = null;
    view270.setOnClickListener(null);
    view270 = null;

    // The parent's bindings are released last, after this class's own.
    super.unbind();
  }
}
