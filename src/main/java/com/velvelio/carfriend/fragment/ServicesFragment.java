/*
 * Lists one car's service reminders, with text search, an owner's-manual row when the car's model
 * has one, and a recommendation button. refreshServices loads allServices for carId and copies
 * them into displayedServices, the list the adapter shows. Search callbacks and car selection
 * refill that same list in place and then call the adapter's d(). o_ rebuilds filterIds, fetches a
 * recommendation and registers an update listener, which w() removes. q_ releases the touch guard,
 * detaches the animator and adapter from the RecyclerView, and releases the adapter before the
 * base class runs.
 */
package com.velvelio.carfriend.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelio.carfriend.activity.AbstractMainActivity;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.adapter.recyclerAdapter.ServiceAdapter;
import com.velvelio.carfriend.data.CarRepository;
import com.velvelio.carfriend.data.CarManager;
import com.velvelio.carfriend.data.CoinManager;
import com.velvelio.carfriend.database.ServiceListManager;
import com.velvelio.carfriend.recommendation.Recommendation;
import com.velvelio.carfriend.recommendation.RecommendationManager;
import com.velvelio.carfriend.listener.CarSelectListener;
import com.velvelio.carfriend.listener.OnOdometerListener;
import com.velvelio.carfriend.listener.SearchListener;
import com.velvelio.carfriend.model.Car;
import com.velvelio.carfriend.model.ServiceItem;
import com.velvelio.carfriend.persian.R;
import com.velvelio.carfriend.popup.HelpPopup;
import com.velvelio.carfriend.util.Analytics;

import java.util.ArrayList;

public class ServicesFragment extends BaseCarFragment implements SearchListener, CarSelectListener, OnOdometerListener {

    private ServiceAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    private com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager advancedManager;

    @BindView(R.id.rv)
    RecyclerView recyclerView;

    @BindView(R.id.textRecommendBut)
    Button textRecommendBut;

    @BindView(R.id.ownerManualMRL)
    View ownerManualMRL;

    /**
     * Null until o_ first runs; o_ rebuilds it each time and it is passed to
     * RecommendationManager.find.
     */
    private ArrayList<Integer> filterIds;
    private int carId;

    /**
     * Full list for carId; displayedServices holds the subset currently shown.
     */
    ArrayList<ServiceItem> allServices;
    /**
     * The adapter is given this very list object, so it is only ever cleared and refilled, never
     * replaced.
     */
    private ArrayList<ServiceItem> displayedServices;

    Recommendation recommendation;
    private RecommendationUpdateListener recommendationListener;

    public ServicesFragment() {
        super("ServicesFragment");
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_services, container, false);

        // Read before refreshServices, which loads the services and the owner-manual row for this
        // id.
        carId = ((MainActivity) m()).selectedCarId;
        ButterKnife.bind(this, rootView);

        setupRecyclerView();
        refreshServices();

        return rootView;
    }

    @Override
    public void d(Bundle savedInstanceState) {
        setToolbarTitle(R.string.reminder_and_services_timing);
        super.d(savedInstanceState);
    }

    @OnClick(R.id.help)
    void showHelp() {
        View helpView = LayoutInflater.from(getContext()).inflate(R.layout.qa_help_services, null);
        HelpPopup helpPopup = new HelpPopup(getContext(), helpView);
        helpPopup.show(findView(R.id.help));
    }

    private void setupRecyclerView() {
        // Layout Manager
        layoutManager = new LinearLayoutManager(m());

        advancedManager = new com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager();
        // Vertical scrolling is intercepted while item animations run.
        advancedManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        advancedManager.setEnabled(true);

        RecyclerView.ItemAnimator animator = new com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator();

        // Set the layout manager
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(animator);

        // Attached last, after the layout manager and animator are set on the view.
        advancedManager.attachRecyclerView(recyclerView);
    }

    private void refreshServices() {
        allServices = ServiceListManager.getInstance().getServices(carId);

        // The list is reused once it exists, because the adapter built below keeps this same
        // object.
        if (displayedServices == null) {
            displayedServices = new ArrayList<>();
        } else {
            displayedServices.clear();
        }

        displayedServices.addAll(allServices);

        // Adapter
        if (adapter == null) {
            adapter = new ServiceAdapter((MainActivity) m(), displayedServices);
            adapter.setListener(new ServiceAdapterListener(this));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.d();
        }

        // Looks up the stored car for carId and then its model in CarRepository. The manual row
        // shows only when the id is above 0, and its click listener is set again on each refresh
        // with the current car.
        Car car = CarRepository.getInstance().findCar(CarManager.getInstance().getCar(carId).getModelId());
        if (car.getOwnerManualId() > 0) {
            ownerManualMRL.setVisibility(View.VISIBLE);
            findView(R.id.ownerManual).setOnClickListener(new OwnerManualClickListener(this, car));

        } else {
            ownerManualMRL.setVisibility(View.GONE);
        }
    }

    @Override
    public void q_() {
        // Teardown order: the guard is released first, then the animator and adapter are detached
        // from the view, and then the adapter is released. Each field is nulled so a repeated call
        // skips it.
        if (advancedManager != null) {
            advancedManager.release();
            advancedManager = null;
        }

        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (adapter != null) {
            com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils.releaseAll(adapter);
            adapter = null;
        }

        layoutManager = null;

        super.q_();
    }

    private boolean filterServices(String query) {
        String[] filtersKeys = null;

        // Queries shorter than two characters clear the filter. Longer ones are split on the
        // pattern from resources, which String.split reads as a regular expression.
        if (query != null && query.length() >= 2) {
            filtersKeys = query.split(a(R.string.search_extra_chars));
        }

        adapter.setFilterKeys(filtersKeys);

        // An empty first key, as from a leading separator, also counts as no filter. Returns true
        // only when a filter was applied, though onSearchQueried ignores the result.
        if (filtersKeys == null || filtersKeys.length <= 0 || filtersKeys[0].equalsIgnoreCase("")) {
            displayedServices.clear();
            displayedServices.addAll(allServices);

            if (adapter != null)
                adapter.d();

        } else {
            applyFilter(filtersKeys);
            return true;
        }

        return false;
    }

    private void applyFilter(String[] filtersKeys) {
        String serviceSubject;
        displayedServices.clear();
        int size = allServices.size();
        // A service is kept only if its subject contains every key, matched case-sensitively. The
        // inner loop breaks at the first miss and adds the service at the last key. With the keys
        // oil and filter, oil filter change is kept and oil change is dropped.
        for (int i=0; i<size; i++) {
            for (int j=0; j<filtersKeys.length; j++) {
                String filter = filtersKeys[j];
                serviceSubject = allServices.get(i).getSubject();
                if (!serviceSubject.contains(filter))
                    break;

                if (j == filtersKeys.length-1) {
                    displayedServices.add(allServices.get(i));
                }
            }
        }
        adapter.d();
    }

    private void hideKeyboard() {
        final InputMethodManager imm = (InputMethodManager) m().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so nothing is hidden when no view has
        // focus.
        if (m().getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(m().getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    public void showIntroIfNeeded() {
        if (CoinManager.getInstance().shouldShow((MainActivity) m(), 3)) {
            ((MainActivity) m()).showFragment(new ServiceIntroFragment(), true);
        }
    }

    @Override
    public void onKeyboardClosed() {
        hideKeyboard();
    }

    @Override
    public void onSearchCleared(String prevQuery) {
        // An empty previous query means no filter was set, so nothing is rebuilt.
        if (prevQuery.length() > 0) {
            adapter.setFilterKeys(null);
            displayedServices.clear();
            displayedServices.addAll(allServices);
            adapter.d();
        }
    }

    @Override
    public void onSearchQueried(String query) {
        filterServices(query);
    }

    @Override
    public void onCarSelected(int carId) {
        // Reloads services and the owner-manual row for the newly selected id.
        this.carId = carId;

        refreshServices();
    }

    @Override
    public void o_() {
        super.o_();

        filterIds = new ArrayList<>();
        filterIds.add(-500);

        loadRecommendation();
    }

    private void loadRecommendation() {
        fetchRecommendation();
        // Registered while the screen is resumed; w() removes it when it pauses.
        RecommendationManager.addListener(recommendationListener = new RecommendationUpdateListener(this));
    }

    @Override
    public void w() {
        super.w();
        RecommendationManager.removeListener(recommendationListener);
    }

    final void fetchRecommendation() {
        // Uses the activity's selectedCarId here, not the carId field.
        recommendation = RecommendationManager.find(CarManager.getInstance().findCar(((MainActivity) m()).selectedCarId).getModelId()
                , getFilterIds());

        // A missing recommendation, or one whose text is blank after trimming, hides the button.
        if (recommendation == null || recommendation.getText().trim().equals("")) {
            textRecommendBut.setVisibility(View.GONE);
        } else {
            textRecommendBut.setVisibility(View.VISIBLE);
            textRecommendBut.setText(recommendation.getText());
            textRecommendBut.setOnClickListener(new RecommendationClickListener(this));

            // Each fetch that shows text sends one analytics event.
            trackRecommendation();
        }
    }

    private ArrayList<Integer> getFilterIds() {
        return filterIds;
    }

    void trackRecommendation() {
        // Repeats the check from fetchRecommendation, so a call with no shown text sends nothing.
        if (recommendation != null && !recommendation.getText().trim().equals("")) {
            Analytics.sendEvent("Ads", "Show Recommendation", "FieldId: "+ recommendation.getFieldId(), 0L);
        }
    }
}
