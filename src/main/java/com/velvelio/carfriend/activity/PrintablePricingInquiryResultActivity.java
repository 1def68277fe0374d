/*
 * Renders one saved pricing inquiry into a printable layout, writes that layout to a PDF file,
 * then closes. onCreate sets the layout, binds the view fields and fills them from the inquiry
 * whose id arrives as the "Id" intent extra. It then schedules the export and the finish on
 * Handlers. Filling uses the inquiry's car details and price estimate. When the odometer is -1 the
 * whole second-hand section is hidden; otherwise each field comes from a resource array, a
 * percentage, or the part notes that collectPartNotes builds into the two note fields before they
 * are read.
 */
package com.velvelio.carfriend.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelio.core.model.car.BodyPart;
import com.velvelio.core.model.car.CarDetails;
import com.velvelio.core.model.price.PriceEstimate;
import com.velvelio.carfriend.R;
import com.velvelio.carfriend.catalog.CarCatalog2;
import com.velvelio.carfriend.data.PricingInquiryRepository;
import com.velvelio.carfriend.model.PricingInquiry;
import com.velvelio.carfriend.util.CommonUtils;
import com.velvelio.carfriend.util.Analytics;
import com.velvelio.carfriend.util.PdfExporter;
import com.velvelio.carfriend.util.UiUtils;
import com.velvelio.carfriend.util.date.CalendarDate;
import com.velvelio.ui.notification.Notifier;

import java.io.File;
import java.util.Locale;

public class PrintablePricingInquiryResultActivity extends AbstractSimpleUpActionBarActivity {

    /**
     * Newline-separated labels of the parts that go under each list. collectPartNotes rebuilds
     * them from scratch, and each is an empty string when no part qualifies, which is what the
     * display code checks for.
     */
    private String paintOrSmoothNotes;
    private String replacedNotes;

    @BindView(R.id.carNameTV)
    TextView carNameTV;
    @BindView(R.id.estimatedPriceTV)
    TextView estimatedPriceTV;
    @BindView(R.id.dateTV)
    TextView dateTV;
    @BindView(R.id.modelTV)
    TextView modelTV;
    @BindView(R.id.colorTV)
    TextView colorTV;
    @BindView(R.id.yearBuiltShamsiTV)
    TextView yearBuiltShamsiTV;
    @BindView(R.id.yearBuiltMiladiTV)
    TextView yearBuiltMiladiTV;
    @BindView(R.id.useTV)
    TextView useTV;
    @BindView(R.id.remainingTimeOfInsuranceTV)
    TextView remainingTimeOfInsuranceTV;
    @BindView(R.id.insuranceDiscountTV)
    TextView insuranceDiscountTV;
    @BindView(R.id.bodyInsuranceTV)
    TextView bodyInsuranceTV;
    @BindView(R.id.paintOrSmoothTV)
    TextView paintOrSmoothTV;
    @BindView(R.id.replacedTV)
    TextView replacedTV;
    @BindView(R.id.engineTV)
    TextView engineTV;
    @BindView(R.id.gearboxTV)
    TextView gearboxTV;
    @BindView(R.id.suspensionTV)
    TextView suspensionTV;
    @BindView(R.id.chassisTV)
    TextView chassisTV;
    @BindView(R.id.tiresTV)
    TextView tiresTV;
    @BindView(R.id.coolerAndHeaterTV)
    TextView coolerAndHeaterTV;
    @BindView(R.id.innerItemsTV)
    TextView innerItemsTV;
    @BindView(R.id.otherAdditionalsTV)
    TextView otherAdditionalsTV;
    /**
     * Container of all the second-hand fields; it is hidden when the odometer is -1, and in that
     * case none of its text views are filled.
     */
    @BindView(R.id.secondHandDetailsLL)
    View secondHandDetailsLL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pricing_inquiry_result_printable);
        setupBackToolbarWithTitleResource(R.string.export_pdf_for_print);

        // Must run before the fields are read below, because the @BindView fields stay null until
        // ButterKnife binds them.
        bindViews();
        // A missing extra yields -1 as the id passed to the repository lookup; a null result from
        // that lookup shows an error and finishes.
        setToolbarTitleResource(getIntent().getIntExtra("Id", -1));
        exportPdfThenFinish();
    }

    @Override
    protected String getScreenName() {
        return "PrintablePricingInquiryResultActivity";
    }

    private void exportPdfThenFinish() {
        Analytics.log("Pricing", "Print");
        // new Handler() here is tied to the main thread's looper, so both posts run on the UI
        // thread. The export runs one second after onCreate, giving the filled views time to be
        // laid out, and finish runs two seconds after that.
        new Handler().postDelayed(() -> {
            PdfExporter.export(this, findViewById(R.id.container), createPrintFile(), 40);
        }, 1000);
        new Handler().postDelayed(this::finish, 3000);

    }

    private void bindViews() {
        ButterKnife.bind(this);
    }

    private File createPrintFile() {
        // The millisecond suffix keeps names distinct when several files are created under the
        // same compact date string.
        return CommonUtils.createExternalFile(Environment.DIRECTORY_DOWNLOADS + "/pricing_printable/" + CalendarDate.now().toCompactString() + "_" + System.currentTimeMillis() + ".pdf");
    }

    private void setToolbarTitleResource(int id) {
        // Fills every view from the inquiry with this id; the lookup result decides between the
        // fill and the error path at the end.
        PricingInquiry pricingInquiry = PricingInquiryRepository.getInstance().getById(id);
        if (pricingInquiry != null) {
            CarDetails carDetails = pricingInquiry.getCarDetails();
            PriceEstimate priceDetails = pricingInquiry.getPriceEstimate();
            Resources res = getResources();
            // The car name comes from the catalog entry matching the stored car id, not from the
            // inquiry itself.
            carNameTV.setText(CarCatalog2.getInstance().getCar(carDetails.getCarId()).getName());

            estimatedPriceTV.setText(UiUtils.formatPrice(priceDetails.getPrice()));

            // The stored timestamp is in seconds, so it is scaled by 1000 before conversion; for
            // example, 1,500,000,000 s becomes 1,500,000,000,000 ms.
            String temp = CalendarDate.format(CalendarDate.fromMillis(carDetails.getTimestampSeconds() * DateUtils.SECOND_IN_MILLIS)).toString();
            dateTV.setText(temp);
            // Shifts the date left as it grows: a 10-character date moves by 14 - 30 = -16 dp,
            // while a 4-character one moves by +2 dp.
            dateTV.setTranslationX(UiUtils.dpToPx(this, 14.0F - temp.length() * 3.0F));

            String modelTempString = priceDetails.getModel();
            // An empty or null model hides the row instead of showing a blank value.
            if (TextUtils.isEmpty(modelTempString)) {
                modelTV.setVisibility(View.GONE);
            } else {
                modelTV.setVisibility(View.VISIBLE);
                modelTV.setText(modelTempString);
            }

            if (carDetails.getOdometer() == -1) {
                secondHandDetailsLL.setVisibility(View.GONE);
            } else {
                String[] colorIds = res.getStringArray(R.array.color_ids);
                // Each index selects an entry of a string-array resource, so it must lie within
                // that array's bounds or the lookup throws ArrayIndexOutOfBoundsException.
                colorTV.setText(colorIds[carDetails.getColorIndex()]);


                yearBuiltShamsiTV.setText(String.valueOf(carDetails.getYearBuilt()));
                // Locale.US keeps the digits ASCII; a stored year of 1395 is printed as "  /
                // 2016".
                yearBuiltMiladiTV.setText(String.format(Locale.US, "  /   %d", carDetails.getYearBuilt() + 621));


                useTV.setText(getString(R.string.value_odometer, (carDetails.getOdometer() == -1 ? getString(R.string.zero) : String.valueOf(carDetails.getOdometer()))));


                String[] remainingMonthsFromInsuranceArgs = res.getStringArray(R.array.remaining_months_from_insurance);
                remainingTimeOfInsuranceTV.setText(remainingMonthsFromInsuranceArgs[carDetails.getRemainingInsuranceIndex()]);
                // Only index 4 of the insurance array is highlighted in red.
                if (carDetails.getRemainingInsuranceIndex() == 4) {
                    remainingTimeOfInsuranceTV.setTextColor(CommonUtils.getColor(R.color.red));
                }


                String[] insuranceDiscount = res.getStringArray(R.array.insurance_discount);
                insuranceDiscountTV.setText(insuranceDiscount[carDetails.getInsuranceDiscountIndex()]);
                bodyInsuranceTV.setText(carDetails.hasBodyInsurance() ? getString(R.string.have) : getString(R.string.have_not));

                // Must run before the two note fields are compared below, because it reassigns
                // them starting from empty strings.
                collectPartNotes(carDetails);

                // An empty list shows the "have not" string in the default colour, while a
                // non-empty one shows the part labels in red.
                if (paintOrSmoothNotes.equals("")) {
                    paintOrSmoothTV.setText(getString(R.string.have_not));
                } else {
                    paintOrSmoothTV.setText(paintOrSmoothNotes);
                    paintOrSmoothTV.setTextColor(CommonUtils.getColor(R.color.red));
                }

                if (replacedNotes.equals("")) {
                    replacedTV.setText(getString(R.string.have_not));
                } else {
                    replacedTV.setText(replacedNotes);
                    replacedTV.setTextColor(CommonUtils.getColor(R.color.red));
                }


                engineTV.setText(formatPercent(carDetails.getEngine()));
                // Ratings below 5, that is anything shown under 100%, are coloured red; the same
                // rule repeats for each component below.
                if (carDetails.getEngine() < 5) {
                    engineTV.setTextColor(CommonUtils.getColor(R.color.red));
                }
                gearboxTV.setText(formatPercent(carDetails.getGearbox()));
                if (carDetails.getGearbox() < 5) {
                    gearboxTV.setTextColor(CommonUtils.getColor(R.color.red));
                }
                suspensionTV.setText(formatPercent(carDetails.getSuspension()));
                if (carDetails.getSuspension() < 5) {
                    suspensionTV.setTextColor(CommonUtils.getColor(R.color.red));
                }
                chassisTV.setText(formatPercent(carDetails.getChassis()));
                if (carDetails.getChassis() < 5) {
                    chassisTV.setTextColor(CommonUtils.getColor(R.color.red));
                }
                tiresTV.setText(formatPercent(carDetails.getTires()));
                if (carDetails.getTires() < 5) {
                    tiresTV.setTextColor(CommonUtils.getColor(R.color.red));
                }
                coolerAndHeaterTV.setText(formatPercent(carDetails.getCoolerAndHeater()));
                if (carDetails.getCoolerAndHeater() < 5) {
                    coolerAndHeaterTV.setTextColor(CommonUtils.getColor(R.color.red));
                }
                innerItemsTV.setText(formatPercent(carDetails.getInnerItems()));
                if (carDetails.getInnerItems() < 5) {
                    innerItemsTV.setTextColor(CommonUtils.getColor(R.color.red));
                }

                // -1 marks no additions and shows the "have not" string; any other value is
                // formatted as a price.
                otherAdditionalsTV.setText(carDetails.getOtherAdditionals() == -1 ? getString(R.string.have_not) : UiUtils.formatPrice(carDetails.getOtherAdditionals()));
            }
        } else {
            // With no stored inquiry the screen shows an error and closes instead of filling the
            // views.
            Notifier.show(getString(R.string.error_no_response_in_db));
            finish();
        }
    }

    // Converts a rating out of 5 into a percentage.
    private String formatPercent(int s) {
        // Integer arithmetic truncates: 3 gives 300 / 5 = 60, so "60%", and 5 gives "100%".
        return ((s * 100) / 5) + "%";
    }

    private void collectPartNotes(CarDetails carDetails) {
        // Both lists are reset first so repeated calls do not accumulate labels from earlier runs.
        paintOrSmoothNotes = "";
        replacedNotes = "";
        // Parts are appended in this fixed order, which is the order their labels appear in each
        // list.
        appendPartNote(carDetails.getLinerFrontRight(), R.string.liner_front_right);
        appendPartNote(carDetails.getLinerFrontLeft(), R.string.liner_front_left);
        appendPartNote(carDetails.getLinerBackRight(), R.string.liner_back_right);
        appendPartNote(carDetails.getLinerBackLeft(), R.string.liner_back_left);
        appendPartNote(carDetails.getDoorFrontRight(), R.string.door_front_right);
        appendPartNote(carDetails.getDoorFrontLeft(), R.string.door_front_left);
        appendPartNote(carDetails.getDoorBackRight(), R.string.door_back_right);
        appendPartNote(carDetails.getDoorBackLeft(), R.string.door_back_left);
        appendPartNote(carDetails.getFrontBumper(), R.string.front_bumper);
        appendPartNote(carDetails.getRearBumper(), R.string.rear_bumper);
        appendPartNote(carDetails.getHood(), R.string.hood);
        appendPartNote(carDetails.getTrunk(), R.string.trunk);
        appendPartNote(carDetails.getRoof(), R.string.roof);
        appendPartNote(carDetails.getColumns(), R.string.columns);
        appendPartNote(carDetails.getBody(), R.string.body);

        // Drop the leading line break.
        if (paintOrSmoothNotes.length() > 0) {
            // For example, with the hood and roof both listed the field holds "\n<hood>\n<roof>",
            // and removing the first character leaves "<hood>\n<roof>".
            paintOrSmoothNotes = paintOrSmoothNotes.substring(1);
        }
        if (replacedNotes.length() > 0) {
            replacedNotes = replacedNotes.substring(1);
        }
    }

    private void appendPartNote(int id, int resId) {
        // The part value is used as an ordinal into Condition.values(), so it must be between 0
        // and the number of conditions minus 1.
        BodyPart.Condition partCondition = BodyPart.Condition.values()[id];
        // Healthy parts add nothing to either list.
        if (!(partCondition == BodyPart.Condition.healthy)) {
            if (partCondition == BodyPart.Condition.paintOrSmooth) {
                paintOrSmoothNotes += "\n" + getString(resId);
            } else if (partCondition == BodyPart.Condition.replaced) {
                replacedNotes += "\n" + getString(resId);
            } else {
                // Any other condition is listed under both.
                paintOrSmoothNotes += "\n" + getString(resId);
                replacedNotes += "\n" + getString(resId);
            }
        }
    }
}
