/*
 * Runs on each new inquiry result that CartFragment observes, and changes the screen only when
 * MessageHelper.handleResponse accepts the status and message. It swaps the loading view for the
 * results layout and replaces fragment.violations with fresh items. It then shows today's date and
 * the total and queues the save through ViolationDatabaseHandler with a ViolationsSavedCallback
 * built on this observer. The adapter gets fragment.copyCallback and fragment.violationCallback,
 * so rows feed the fragment's copy and payment flows.
 */
package app.payment.view;

import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.Observer;

import com.velvelio.carfriend.database.ViolationDatabaseHandler;
import com.velvelio.carfriend.database.model.VioInquiryItem;
import com.velvelio.carfriend.mvvm.network.apiModel.CarFineResponseObject;
import com.velvelio.carfriend.persian.R;

import app.main.core.adapter.ViolationAdapter;
import app.data.prefs.AppPrefs;
import app.main.core.util.PersianDate;
import app.util.message.MessageHelper;

import java.util.ArrayList;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import app.util.AppUtils;

/**
 * Observes the violation inquiry result for CartFragment. It fills the results screen, builds
 * one VioInquiryItem per returned fine, saves the list under the entered barcode and counts
 * completed inquiries.
 */
public class ViolationInquiryObserver implements Observer<CarFineResponseObject> {


    public final CartFragment fragment;

    public ViolationInquiryObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(CarFineResponseObject apiResultModel) {
        if (apiResultModel != null) {
            // A null result does nothing, and a result rejected here leaves the loading view
            // running and the counter unchanged.
            if (MessageHelper.handleResponse(apiResultModel.status, apiResultModel.msg,apiResultModel.showMsg,apiResultModel.showMsgType, fragment.activity, fragment.dialogHost)) {

                fragment.binding.loadingView.stop();
                fragment.binding.loadingView.setVisibility(View.GONE);
                fragment.binding.resultsLayout.setVisibility(View.VISIBLE);
                fragment.binding.resultsLayout.startAnimation(AnimationUtils.loadAnimation(fragment.activity, android.R.anim.fade_in));

                if (apiResultModel.data != null && apiResultModel.data.size() > 0) {
                    // A new list replaces the previous inquiry's, so the save and the adapter see
                    // only this result.
                    fragment.violations = new ArrayList<>();
                    // Each item stores the barcode as typed, while the save key below goes through
                    // toEnglishDigits, so the two can differ when the input uses other digits.
                    String barcode = fragment.binding.barcodeInput.getText().toString();

                    for (int i = 0; i < apiResultModel.data.size(); i++) {
                        VioInquiryItem item = new VioInquiryItem();
                        item.setAmount(apiResultModel.data.get(i).getAmount());
                        item.setBarcode(barcode);

                        PersianCalendar calendar = new PersianCalendar();
                        // fall back to the current time when the violation date can't be parsed
                        String dateTime = apiResultModel.data.get(i).getDateTime();
                        Long violationTime;
                        try {
                            // Parsed with CartFragment's violationDateFormat; the instant is then
                            // shown as a Persian date.
                            violationTime = fragment.violationDateFormat.parse(dateTime).getTime();
                        } catch (Exception e) {
                            violationTime = System.currentTimeMillis();
                        }
                        calendar.setTimeInMillis(violationTime);
                        // The Persian month from the calendar is raised by one for PersianDate, so
                        // a month value of 0 becomes 1.
                        PersianDate date = new PersianDate(calendar.getPersianYear(), calendar.getPersianMonth() + 1, calendar.getPersianDay());
                        item.setDateTime(calendar.getPersianLongDate());
                        item.setDate(date);
                        // Code and serial get empty strings rather than being left unset.
                        item.setCode("");
                        item.setSerial("");
                        item.setBillId(apiResultModel.data.get(i).getBillID());
                        item.setPaymentId(apiResultModel.data.get(i).getPaymentID());
                        item.setCity(apiResultModel.data.get(i).getCity());
                        // The field names don't line up: explain takes the server's type, type
                        // takes delivery, and place takes location.
                        item.setExplain(apiResultModel.data.get(i).getType());
                        item.setType(apiResultModel.data.get(i).getDelivery());
                        item.setPlace(apiResultModel.data.get(i).getLocation());

                        fragment.violations.add(item);
                    }

                    //set inquiry date
                    PersianCalendar calendar = new PersianCalendar();
                    String dateString = calendar.getPersianDay() + " " + calendar.getPersianMonthName() + " " + calendar.getPersianYear();
                    fragment.binding.inquiryDateText.setText(fragment.getString(R.string.inquiry_date_value, dateString));

                    //set amount
                    fragment.binding.amountText.setText(AppUtils.formatMoney((long) fragment.calculateTotalAmount(fragment.violations)));

                    // The save is queued with execute() and its callback is built on this
                    // observer; the code below doesn't wait for it.
                    new ViolationDatabaseHandler.saveViolations(fragment.violations, AppUtils.toEnglishDigits(fragment.binding.barcodeInput.getText()), new ViolationsSavedCallback(this)).execute();

                    if (fragment.violations.size() > 0) {
                        fragment.binding.violationList.setVisibility(View.VISIBLE);
                        fragment.binding.violationCountText.setText(fragment.getString(R.string.violation_count_value, fragment.violations.size()));

                        ViolationAdapter historyFineAdapter = new ViolationAdapter(fragment.violations, fragment.copyCallback, fragment.violationCallback);
                        fragment.binding.violationList.setAdapter(historyFineAdapter);
                    } else {
                        fragment.binding.violationCountText.setText(fragment.getString(R.string.no_fine));
                        fragment.binding.amountText.setText("");
                        fragment.binding.noFineLayout.setVisibility(View.VISIBLE);
                    }

                    if(fragment.progressDialog != null)
                        fragment.progressDialog.dismiss();



                } else {
                    fragment.binding.violationCountText.setText(fragment.getString(R.string.no_fine));
                    fragment.binding.amountText.setText("");
                    fragment.binding.noFineLayout.setVisibility(View.VISIBLE);
                }

                // The counter grows for every accepted result, including one with no fines.
                Integer count = AppPrefs.getVioFineDoneCount()+1;
                AppPrefs.preferences.edit().putInt("vioFineDoneCount", count).apply();

            }
        }
    }
}
