/*
 * Adds a text recommendation to the inherited ad slider. Each refresh clears the old
 * recommendation, runs the slider refresh, then loads a new recommendation for the selected
 * vehicle. Non-blank text is shown and made clickable; a tap opens its URL, or its fallback URL
 * when no activity can handle the first, and show and click events go to Analytics. Blank or
 * missing recommendations hide the text view.
 */
package com.velvelio.carfriend.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.ads.AdRepository;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.data.CarRepository;
import com.velvelio.carfriend.util.Analytics;
import com.velvelio.carfriend.util.AppUtils;

public abstract class AbstractTextAndSliderFragment extends AbstractSliderFragment {

    @BindView(R.id.textRecommendTV)
    TextView textRecommendTV;

    private AdRepository.Recommendation recommendation;

    protected AbstractTextAndSliderFragment(String fragmentName) {
        super(fragmentName);
    }

    @Override
    public void onRefresh() {
        // Cleared before super.onRefresh because the slider refresh may call the overridden
        // startSlider, which reads this field; clearing stops the previous recommendation from
        // being reported as shown again.
        recommendation = null;
        super.onRefresh();
        setupRecommendation();
    }

    private void setupRecommendation() {
        loadRecommendation();
    }

    private void loadRecommendation() {

        recommendation = AdRepository.getRecommendation(CarRepository.getInstance().findVehicle(((MainActivity) getActivity()).selectedVehicleId).toVehicle(), getAdIds());
        // Whitespace-only text counts as empty and hides the view.
        if (recommendation != null && !recommendation.getText().trim().equals("")) {
            textRecommendTV.setVisibility(View.VISIBLE);
            textRecommendTV.setText(recommendation.getText());

            textRecommendTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(recommendation.getUrl()));
                    // A count of 0 means no installed app handles the primary URL, so the intent
                    // data is replaced with the fallback URL.
                    if (AppUtils.countActivities(myIntent, getContext()) == 0) {
                        myIntent.setData(Uri.parse(recommendation.getFallbackUrl()));
                    }
                    startActivity(myIntent);

                    Analytics.trackEvent("Ads", "Click Recommendation", "FieldId: " + recommendation.getFieldId(), 1L);
                }
            });

            Analytics.trackEvent("Ads", "Show Recommendation", "FieldId: " + recommendation.getFieldId(), 0L);

        } else {
            textRecommendTV.setVisibility(View.GONE);
        }
    }

    @Override
    void startSlider() {
        super.startSlider();

        // During a refresh this field is still null here, so the show event only fires on later
        // scheduled slider reloads, re-reporting the recommendation alongside the slides.
        if (recommendation != null && !recommendation.getText().trim().equals("")) {
            Analytics.trackEvent("Ads", "Show Recommendation", "FieldId: " + recommendation.getFieldId(), 0L);
        }
    }
}
