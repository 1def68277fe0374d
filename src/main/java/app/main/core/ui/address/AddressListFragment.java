/*
 * Fills one list from two sources: the stored addresses arrive first through show, then the
 * server's reply replaces them once MessageHelper accepts it and is written back to the database.
 * The view model is created once per fragment in onCreate, while its LiveData is observed per
 * view, so a recreated view subscribes again. refresh only starts a request, and the observer does
 * the rest.
 */
package app.main.core.ui.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.database.AddressDatabaseHandler;
import com.velvelio.carfriend.database.model.AddressModel_Save;
import com.velvelio.carfriend.mvvm.network.apiModel.AddressResponseObject;
import com.velvelio.carfriend.mvvm.viewModel.AddressViewModel;
import com.velvelio.carfriend.persian.R;

import app.adapter.store.StoreRowAdapter;
import app.main.core.ui.vendor.AddressDialogs;
import app.util.message.MessageHelper;

/**
 * The user's addresses on the dashboard: the stored ones first, then the server's (which are
 * stored); a tap edits one. The main screen's tool button adds one while this list is shown.
 */
public class AddressListFragment extends Fragment {

    public AddressViewModel viewModel;
    public RecyclerView list;
    public TextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(AddressViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.address_frag, container, false);
        list = root.findViewById(R.id.addressList);
        emptyText = root.findViewById(R.id.addressEmptyText);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // Tied to the view's lifecycle, so updates stop when the view is destroyed and a new view
        // observes afresh without a second subscriber piling up.
        viewModel.getAddressesLiveData().observe(getViewLifecycleOwner(), this::onReply);
        // Both requests start after the views are found, so whichever answer comes first has a
        // list to fill; the later one replaces its adapter.
        new AddressDatabaseHandler.getAddresses(this::show).execute();
        refresh();
        return root;
    }

    /** Asks the server for the list again. */
    public void refresh() {
        viewModel.getAddresses();
    }

    private void onReply(AddressResponseObject reply) {
        // A null reply, or one MessageHelper rejects, returns without touching the list, so the
        // addresses already shown stay.
        if (reply == null || !MessageHelper.handleResponse(reply.status, reply.msg, reply.showMsg, reply.showMsgType, getActivity(), null))
            return;
        new AddressDatabaseHandler.addAddresses(reply.data).execute();
        show(reply.data);
    }

    private void show(java.util.List<AddressModel_Save> addresses) {
        // Guards a call that arrives before onCreateView has found the views.
        if (list == null) return;
        emptyText.setVisibility(addresses == null || addresses.isEmpty() ? View.VISIBLE : View.GONE);
        // Builds a new adapter on every call; a saved edit calls refresh, so the changed list
        // comes back from the server and is stored again.
        list.setAdapter(new StoreRowAdapter<>(addresses, AddressModel_Save::getTitle, address ->
                AddressDialogs.create("edit", address, saved -> refresh()).show(getChildFragmentManager(), "addressDialog")));
    }
}
