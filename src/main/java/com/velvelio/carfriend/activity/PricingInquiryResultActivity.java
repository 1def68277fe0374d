package com.velvelio.carfriend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.catalog.CarCatalog2;
import com.velvelio.carfriend.data.PricingInquiryRepository;
import com.velvelio.carfriend.model.PricingInquiry;
import com.velvelio.carfriend.popup.HelpPopup;
import com.velvelio.carfriend.util.UiUtils;
import com.velvelio.carfriend.util.date.CalendarDate;

/**
 * The result of a kept car price inquiry (its "Id"): the car, the model priced, the estimated
 * price and the date. Help tells how the price is reached; print makes the printable sheet;
 * "price again" sends the request's time back as "RequestSeqId", for the inquiry form to load the
 * car.
 */
public class PricingInquiryResultActivity extends AbstractSimpleUpActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pricing_inquiry_result);
        setupBackToolbarWithTitleResource(R.string.pricing_inquiry_result);
        ButterKnife.bind(this);

        final int id = getIntent().getIntExtra("Id", -1);
        final PricingInquiry inquiry = PricingInquiryRepository.getInstance().getById(id);
        ((TextView) findViewById(R.id.carNameTV)).setText(CarCatalog2.getInstance().getCar(inquiry.getCarDetails().getCarId()).getName());
        ((TextView) findViewById(R.id.modelTV)).setText(inquiry.getPriceEstimate().getModel());
        ((TextView) findViewById(R.id.estimatedPriceTV)).setText(UiUtils.formatPrice(inquiry.getPriceEstimate().getPrice()));
        ((TextView) findViewById(R.id.dateTV)).setText(CalendarDate.fromMillis(inquiry.getCarDetails().getTimestampSeconds() * 1000).toString());

        findViewById(R.id.print).setOnClickListener(view ->
                startActivity(new Intent(this, PrintablePricingInquiryResultActivity.class).putExtra("Id", id)));
        findViewById(R.id.priceAgain).setOnClickListener(view -> {
            setResult(RESULT_OK, new Intent().putExtra("RequestSeqId", inquiry.getCarDetails().getTimestampSeconds()));
            finish();
        });
    }

    void help() {
        View layout = LayoutInflater.from(this).inflate(R.layout.qa_tv, null);
        ((TextView) layout.findViewById(R.id.tv)).setText(R.string.pricing_result_help);
        new HelpPopup(this, layout).show(findViewById(R.id.help));
    }

    @Override
    protected String getScreenName() {
        return "PricingInquiryResultActivity";
    }
}
