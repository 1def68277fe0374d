/*
 * Builds a printable sheet of the most recent violation inquiry results and exports it. When the
 * view is created, it loads the last violations in the background. If any exist, it stores them in
 * items and fills the header and one row per violation through fillViews. It then posts the PDF
 * export after 300 ms and a print task after 1000 ms. Header fields come from the first item only,
 * and each row looks up its stored payment separately to mark paid amounts.
 */
package app.payment.view;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvelio.carfriend.database.PaymentDatabaseHandler;
import com.velvelio.carfriend.database.ViolationDatabaseHandler;
import com.velvelio.carfriend.database.model.VioInquiryItem;
import com.velvelio.carfriend.mvvm.viewModel.PrintVioViewModel;
import com.velvelio.carfriend.mvvm.viewModel.callback.ViolationsCallback;
import com.velvelio.carfriend.persian.R;

import app.base.BaseFragment;
import app.databinding2.PrintVioFragBinding;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import androidx.lifecycle.ViewModelProvider;
import support.model.BaseViewModel;

public class ViolationPrintFragment extends BaseFragment {
    public PrintVioFragBinding binding;

    /**
     * Replaced by the loaded list; PdfExportTask reads its size to scale the page height.
     */
    public List<VioInquiryItem> items = new ArrayList<>();

    public PrintVioViewModel viewModel;

    @Override
    public BaseViewModel createViewModel() {
        viewModel = new ViewModelProvider(this).get(PrintVioViewModel.class);
        return viewModel;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.print_vio_inquiry_frag;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = (PrintVioFragBinding) rawBinding;
        final ViolationPrintFragment fragment = this;

        new ViolationDatabaseHandler.getLastViolations(new ViolationsCallback() {
            @Override
            public void onReceive(final List<VioInquiryItem> items) {
                try {
                    // A null or empty result leaves the sheet unfilled and schedules no export or
                    // print.
                    if (items != null && items.size() > 0) {
                        fragment.items = items;
                        fillViews(fragment);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            // Each Handler posts to the looper of the thread that delivers the
                            // result, so the export at 300 ms runs before the print task at 1000
                            // ms.
                            new Handler().postDelayed(new PdfExportTask(fragment), 300);
                            new Handler().postDelayed(new PrintTask(fragment), 1000);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    /**
     * Expects a non-empty items list and a bound view. The header reads items.get(0), and rows are
     * appended to itemsLayout without clearing it first.
     */
    public static void fillViews(final ViolationPrintFragment fragment) {
        final PersianCalendar calendar = new PersianCalendar();
        calendar.setTimeInMillis(fragment.items.get(0).getInquiryDate());
        fragment.binding.inquiryDateTV.setText(fragment.getString(R.string.inquiry_date_value, calendar.getPersianDay() + " " + calendar.getPersianMonthName() + " " + calendar.getPersianYear()));

        fragment.binding.barcodeTV.setText(fragment.getString(R.string.barcode_and_value, fragment.items.get(0).getBarcode()));

        fragment.binding.appVersionTV.setText(String.format("%s\n%s", fragment.getString(com.karumi.dexter.R.string.app_name), fragment.getString(R.string.version_value, "9.7.0")));

        if (fragment.items.get(0).getPelak() != null) {
            // the plate is stored as '#'-separated parts
            String[] plateParts = fragment.items.get(0).getPelak().split("#");
            // More than three parts are needed, so "12#A#345#67" fills all four fields, while a
            // shorter value leaves them as the layout defines them.
            if (plateParts.length > 3) {
                fragment.binding.platePart1TV.setText(plateParts[0]);
                fragment.binding.platePart2TV.setText(plateParts[1]);
                fragment.binding.platePart3TV.setText(plateParts[2]);
                fragment.binding.platePart4TV.setText(plateParts[3]);
            }
        }

        // The total is the sum of every item's amount; amounts of 500000 and 250000 show as
        // 750000, formatted as money.
        int total = 0;
        for (int i = 0; i < fragment.items.size(); i++) {
            total += fragment.items.get(i).getAmount();
        }
        fragment.binding.totalAmountTV.setText(AppUtils.formatMoney((long) total));
        fragment.binding.countTV.setText(String.valueOf(fragment.items.size()));

        for (int i = 0; i < fragment.items.size(); i++) {
            LinearLayout parent = fragment.binding.itemsLayout;

            final VioInquiryItem item = fragment.items.get(i);
            // Rows alternate layouts by index, so the first, third and fifth rows (even i) use the
            // plain layout and the others use the colored background.
            boolean even = (i % 2) == 0;

            View view = fragment.getActivity().getLayoutInflater().inflate(even ? R.layout.adapter_printed_vio : R.layout.adapter_printed_vio_colored_bg, null);

            final TextView amountTV = view.findViewById(R.id.amountTV);

            // The paid mark is looked up only when both IDs are present. The lookup finishes later
            // and updates amountTV through PaidStatusCallback.
            if (!TextUtils.isEmpty(item.getBillId()) && !TextUtils.isEmpty(item.getPaymentId())) {
                new PaymentDatabaseHandler.getPayment(item.getBillId(), item.getPaymentId(), new PaidStatusCallback(fragment, amountTV)).execute();
            }

            // The payment ID shown below drops leading zeros when it is all digits, so "00123"
            // becomes "123"; other values are shown as they are.
            amountTV.setText(AppUtils.formatMoney((long) item.getAmount()));

            ((TextView) view.findViewById(R.id.typeTV)).setText(item.getType());
            ((TextView) view.findViewById(R.id.explainTV)).setText(item.getExplain());
            ((TextView) view.findViewById(R.id.violationCodeTV)).setText(item.getCode());
            ((TextView) view.findViewById(R.id.serialTV)).setText(item.getSerial());
            ((TextView) view.findViewById(R.id.placeTV)).setText(item.getPlace());
            ((TextView) view.findViewById(R.id.cityTV)).setText(item.getCity());
            ((TextView) view.findViewById(R.id.dateTV)).setText(item.getPr_date());
            ((TextView) view.findViewById(R.id.paymentIdTV)).setText(item.getPaymentId() != null && item.getPaymentId().matches("\\d+") ? String.valueOf(Long.valueOf(item.getPaymentId())) : item.getPaymentId());
            ((TextView) view.findViewById(R.id.billIdTV)).setText(item.getBillId());
            ((TextView) view.findViewById(R.id.rowTV)).setText(String.valueOf(i + 1));

            // Each row was inflated with a null parent, so its XML root layout attributes are not
            // applied and itemsLayout gives it default layout params.
            parent.addView(view);

        }
    }
}
