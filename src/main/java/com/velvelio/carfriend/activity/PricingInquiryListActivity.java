package com.velvelio.carfriend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velvelio.b.a.b.PricingInquiryResponse;
import com.velvelio.carfriend.R;
import com.velvelio.carfriend.catalog.CarCatalog2;
import com.velvelio.carfriend.data.PricingInquiryRepository;
import com.velvelio.carfriend.model.PricingInquiry;
import com.velvelio.carfriend.util.UiUtils;
import com.velvelio.carfriend.util.date.CalendarDate;

import java.util.ArrayList;
import java.util.List;

/**
 * The car price inquiries kept on the device, the newest first, each as car, date and price. A
 * pricing server answer handed in as "PricingInquiryRawResponse" is kept first. Tapping an inquiry
 * opens its result; when the result asks to price its car again, its "RequestSeqId" (the request's
 * time) goes back to the inquiry form.
 */
public class PricingInquiryListActivity extends AbstractSimpleUpActionBarActivity {

    private List<PricingInquiry> inquiries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pricing_inquiry_list);
        setupBackToolbarWithTitleResource(R.string.pricing_inquiries);

        PricingInquiryResponse response = (PricingInquiryResponse) getIntent().getSerializableExtra("PricingInquiryRawResponse");
        if (response != null && savedInstanceState == null) {
            PricingInquiryRepository.getInstance().add(response);
        }

        inquiries = PricingInquiryRepository.getInstance().getAll();
        List<String> rows = new ArrayList<>();
        for (PricingInquiry inquiry : inquiries) {
            rows.add(CarCatalog2.getInstance().getCar(inquiry.getCarDetails().getCarId()).getName()
                    + "  " + CalendarDate.fromMillis(inquiry.getCarDetails().getTimestampSeconds() * 1000)
                    + "\n" + UiUtils.formatPrice(inquiry.getPriceEstimate().getPrice()));
        }
        ListView list = findViewById(R.id.list);
        list.setEmptyView(findViewById(R.id.empty));
        list.setAdapter(new ArrayAdapter<>(this, R.layout.adapter_text_view_gravity_left, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, PricingInquiryResultActivity.class);
            intent.putExtra("Id", inquiries.get(position).getId());
            startActivityForResult(intent, 1);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected String getScreenName() {
        return "PricingInquiryListActivity";
    }
}
