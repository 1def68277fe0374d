/*
 * Shows a three-column grid of services loaded by MainActivityViewModel and opens RequestActivity
 * for the one tapped. onCreate sets up the view model, binds the views, asks for data, wires the
 * list and then starts observing. renderState fills the adapter only when a 1006 state arrives. A
 * click's adapter position is turned back into a ServiceModel by the view model, so the adapter
 * order must match the view model's cached list.
 */
package org.melmevex.app.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;
import javax.inject.Provider;

import org.melmevex.app.R;
import org.melmevex.app.activity.request.RequestActivity;
import org.melmevex.app.base.BaseDaggerCompatActivity;
import org.melmevex.app.model.ServiceModel;

public class MainActivity extends BaseDaggerCompatActivity<ServiceState, MainActivityViewModel> {

    @BindView(R.id.rvHomeServices)
    RecyclerView rvHomeServices;

    private GridLayoutManager layoutManager;

    /**
     * Holds the adapter click subscription made in setupServiceList, so onDestroy can end it.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    ServiceAdapter adapter;

    /**
     * A Provider, so the adapter is only obtained from the graph when setupServiceList runs.
     */
    @Inject
    Provider<ServiceAdapter> adapterProvider;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.img_main_drawer)
    AppCompatImageButton imgMainDrawer;


    public static Intent getStartIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before viewModel is used by loadData and observeViewModel below.
        initViewModel(MainActivityViewModel.class);
        setContentView(R.layout.user_activity_main);
        // Fills rvHomeServices, toolbar and imgMainDrawer through MainActivity_ViewBinding, so it
        // must come after setContentView and before setupServiceList touches the list.
        ButterKnife.bind(this);

        viewModel.loadData();

        setupServiceList();

        observeViewModel();
    }


    @Override
    protected void onDestroy() {
        // clear disposes the current subscriptions, and dispose also makes the container dispose
        // anything added later.
        disposables.clear();
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void renderState(ServiceState state) {
        // 1006: the list of all services was received
        if (state.status == 1006)
            adapter.setItems(state.services);
    }
    /*
    =====================================
        Button Event
    ======================================
     */
    @OnClick(R.id.img_main_drawer)
    public void onDrawerClicked(View view) {
        Toast.makeText(getApplicationContext() , "to be impled" , Toast.LENGTH_SHORT).show();
    }

    private void setupServiceList() {
        adapter = adapterProvider.get();
        // Three columns, so the fourth service starts the second row.
        layoutManager = new GridLayoutManager(this, 3);
        rvHomeServices.setLayoutManager(layoutManager);
        rvHomeServices.setAdapter(adapter);

        // Clicking the third cell gives position 2, so getService(2) returns the third cached
        // ServiceModel; it returns null if the list is shorter or not loaded yet, and that value
        // goes to RequestActivity.newIntent.
        disposables.add(adapter.getItemClicks().subscribe(serviceItem -> { openRequest(viewModel.getService(serviceItem.getPosition())); }));
    }

    private void openRequest (ServiceModel serviceModel) {
        startActivity(RequestActivity.newIntent(this, serviceModel));
    }
}
