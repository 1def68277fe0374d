/*
 * Shows the price step of a request flow: total price, payment choice, a rules checkbox with a
 * tappable rules link, and a free-text explanation. The host calls loadPrice, which forwards to
 * the view model. The resulting state comes back through renderState, and only a success status
 * updates the price and rules text. The host later reads getExplanation and isRulesChecked while
 * the view exists.
 */
package org.melmevex.app.activity.request.stepfragments.price;

import android.content.Context;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatRadioButton;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.melmevex.app.R;
import org.melmevex.app.activity.request.RequestActivityCallback;
import org.melmevex.app.base.BaseFragment;
import org.melmevex.app.data.PriceParams;
import org.melmevex.app.model.LocationInfo;
import org.melmevex.app.popup.RequestPopup;
import org.melmevex.app.view.KhodroTextView;

public class PriceFragment extends BaseFragment<PriceState, PriceFragmentViewModel> {

  @BindView(R.id.checkBoxPayOnline)
  AppCompatRadioButton checkBoxPayOnline;

  @BindView(R.id.txtPaymentMethod)
  KhodroTextView txtPaymentMethod;

  @BindView(R.id.checkBoxPayAtDoor)
  AppCompatRadioButton checkBoxPayAtDoor;

  @BindView(R.id.radioGroup)
  RadioGroup radioGroup;

  @BindView(R.id.totalPrice)
  KhodroTextView totalPrice;

  @BindView(R.id.txtRules)
  KhodroTextView txtRules;

  @BindView(R.id.chkRules)
  CheckBox chkRules;

  @BindView(R.id.edtExplain)
  EditText edtExplain;

  /**
   * Set in onCreateView and used in onDestroyView; after unbind every bound view field is null.
   */
  Unbinder unbinder;
  private RequestActivityCallback requestActivity;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Only a host implementing RequestActivityCallback is kept; setCurrentStep in onCreateView relies on it.
    if (context instanceof RequestActivityCallback) {
      this.requestActivity = (RequestActivityCallback) context;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.user_fragment_price, container, false);
    // Binding must come first, because the listener below and every later view access use fields
    // that this call fills.
    unbinder = ButterKnife.bind(this, view);
    initViewModel(PriceFragmentViewModel.class);

    radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
      if (checkedId == R.id.checkBoxPayOnline)
        checkBoxPayAtDoor.setChecked(true);
    });

    // Runs on every view creation, so the host's step is set to 1 each time this view is rebuilt.
    requestActivity.setCurrentStep(1);
    observeViewModel();

    return view;
  }

  @Override
  public void renderState(PriceState priceState) {

    // 1001 is the success code from PriceFragmentViewModel; its failure code 1002 goes to
    // errorCodes and never reaches renderState.
    if (priceState.status == 1001) {
      totalPrice.setText(priceState.price);

      showRules(priceState);
    }

  }

  /**
   * Formats param_accept with the rules word, then colours and underlines only that word. For
   * example, a five-letter word found at index 9 gets both spans over 9 to 14. The formatted text
   * must contain the word, since indexOf would otherwise give -1.
   */
  private void showRules(PriceState priceState) {
    String word = getString(R.string.rules);
    SpannableStringBuilder builder = new SpannableStringBuilder(
            getString(R.string.param_accept, word));
    int start = builder.toString().indexOf(word);
    ForegroundColorSpan fcs = new ForegroundColorSpan(
            ContextCompat.getColor(getContext(), R.color.colorPrimary));
    builder.setSpan(fcs, start, start + word.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    UnderlineSpan underlineSpan = new UnderlineSpan();
    builder.setSpan(underlineSpan, start, start + word.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // The lambda captures this priceState, so each render replaces the listener with the latest
    // rules text; the whole TextView is clickable, not just the spanned word.
    txtRules.setOnClickListener(v -> {
      View popupView = LayoutInflater.from(getContext()).inflate(R.layout.qa_text, null);
      TextView txt = popupView.findViewById(R.id.txt);
      String text = priceState.rules;
      txt.setText(text);

      RequestPopup popup = new RequestPopup(getContext(), popupView);
      // The popup is anchored to txtRules, so it appears relative to the rules line.
      popup.show(txtRules);
    });
    txtRules.setText(builder);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After this the getters below would dereference null fields.
    unbinder.unbind();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Drops the host reference so a detached fragment does not hold the activity.
    requestActivity = null;
  }

  /**
   * Returns at once; the price arrives later through renderState, or as an error code.
   */
  public void loadPrice(int priceId, PriceParams params, LocationInfo clientLocation, String rules) {
    viewModel.loadPrice(priceId, params, clientLocation, rules);
  }

  /**
   * Both getters read bound views, so they are valid only between onCreateView and onDestroyView().
   */
  public String getExplanation() {
    return edtExplain.getText().toString();
  }

  public boolean isRulesChecked() {
    return chkRules.isChecked();
  }
}
