/*
 * Four request methods each forward their repository LiveData into the one addresses field. An
 * observer of getAddressesLiveData therefore receives a list after a fetch, add, edit or delete
 * alike, and cannot tell which of them produced it.
 */
package com.velvelio.carfriend.mvvm.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvelio.carfriend.database.model.AddressModel_Save;
import com.velvelio.carfriend.mvvm.network.RepoRepositoryNetwork;
import com.velvelio.carfriend.mvvm.network.apiModel.AddressResponseObject;

import support.model.BaseViewModel;

/**
 * The user's addresses on the server: the list, and adding, editing or deleting one (each of which
 * answers the whole list).
 */
public class AddressViewModel extends BaseViewModel {

    public final RepoRepositoryNetwork repository;
    /**
     * Shared by getAddresses, addAddress, editAddress and deleteAddress, because each of their
     * replies is the full list.
     */
    private final MutableLiveData<AddressResponseObject> addresses = new MutableLiveData<>();

    public AddressViewModel(@NonNull Application application) {
        super(application);
        repository = newRepository();
    }

    public void getAddresses() {
        forward(repository.getAddresses(), addresses);
    }

    public void addAddress(AddressModel_Save address) {
        forward(repository.addAddress(address), addresses);
    }

    public void editAddress(AddressModel_Save address) {
        // The path id is taken from the address itself, so the address has to be one the server
        // returned with its id.
        forward(repository.editAddress(address.getId(), address), addresses);
    }

    public void deleteAddress(Integer id) {
        forward(repository.deleteAddress(id), addresses);
    }

    public LiveData<AddressResponseObject> getAddressesLiveData() {
        return addresses;
    }
}
