/*
 * Loads the full vehicle list and, for a logged-in user, the user's own vehicles, then turns both
 * into spinner label lists for SelectVehicleFragment. loadVehicles builds the company list and
 * chains fetchUserVehicles, whose scan merges both lists into one result. handleResult sends
 * failures to errorCodes and everything else to state. The fetched LocationInfo lists stay in
 * fields, so the fragment can map spinner choices back through getVehicleModels, findVehicleByName
 * and getUserVehicle.
 */
package org.melmevex.app.activity.request.stepfragments.selectvehicle;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.melmevex.app.base.BaseViewModel;
import org.melmevex.app.model.LocationInfo;
import org.melmevex.app.model.UserVehicle;
import org.melmevex.app.network.error.ApiErrors;
import org.melmevex.app.network.error.ErrorCallback;
import org.melmevex.app.rx.SchedulerProvider;

public class SelectVehicleFragmentViewModel extends BaseViewModel<SelectVehicleResult> {
    /**
     * Starts empty, so lookups made before the first successful load return an empty list or null.
     */
    private List<LocationInfo> allVehicles = Collections.emptyList();
    /**
     * Filled anew on every fetch. The fragment indexes it with spinner position minus one.
     */
    private List<LocationInfo> userVehicles = new LinkedList<>();
    /**
     * Set only by isLoggedIn, and false until then.
     */
    private boolean loggedIn;

    public SelectVehicleFragmentViewModel(CompositeDisposable disposables, SchedulerProvider scheduler) {
        super(disposables, scheduler);
    }

    public boolean isLoggedIn() {
        // TextUtils.equals accepts a null login state, which counts as not logged in.
        loggedIn = TextUtils.equals("logged_in", remoteRepository.getLoginState());
        return loggedIn;
    }

    public void loadVehicles() {
        disposables.add(repository.getAllVehicles()
                .map(res -> {
                    if (res.isSuccessful()) {
                        allVehicles = res.body().getItems();
                        List<String> vehicleList = new LinkedList<>();
                        vehicleList.add("لطفا انتخاب کنید");

                        // The HashSet removes duplicate company names but keeps no fixed order, so
                        // only the two names moved below get a fixed place.
                        Set<String> vehicleCompanyList = new HashSet<>();
                        for (int i = 0; i < allVehicles.size(); i++) {
                            vehicleCompanyList.add(allVehicles.get(i).getCompany().getName());
                        }

                        vehicleList.addAll(vehicleCompanyList);
                        vehicleList = moveToFront(vehicleList, "ایران خودرو");
                        // The name moved last ends up first: [P, a, N1, b, N2] becomes [P, N1, a,
                        // b, N2] and then [P, N2, N1, a, b].
                        vehicleList = moveToFront(vehicleList, "سایپا");
                        return new SelectVehicleResult(1008, 0, vehicleList, null);
                    } else {
                        return new SelectVehicleResult(1002, ApiErrors.getErrorMessage(res), null, null);
                    }

                })
                .flatMap(result -> {
                    // The user's vehicles are fetched only after a successful load of all
                    // vehicles, and only if isLoggedIn last returned true.
                    if (loggedIn && (result.status == 1008))
                        return fetchUserVehicles(result);
                    else
                        return Observable.just(result);
                })
                .subscribe(result -> handleResult(result), new ErrorCallback() {
                    // Errors from either request reach this callback and become a 1002 result
                    // carrying its message.
                    @Override
                    public void onError(Throwable throwable, int mess) {
                        handleResult(new SelectVehicleResult(1002, mess,
                                null, null));
                    }
                }));
    }

    public Observable<SelectVehicleResult> fetchUserVehicles(SelectVehicleResult result) {
        return repository.getUserVehicles(remoteRepository.getToken())
                .map(res -> {
                    if (res.isSuccessful()) {
                        List<UserVehicle> vehicleInfo = res.body().getItems();
                        // The list is cleared before refilling so that label i+1 built below
                        // belongs to entry i.
                        userVehicles.clear();
                        for (int i = 0; i < vehicleInfo.size(); i++) {
                            userVehicles.add(vehicleInfo.get(i).getVehicle());
                        }

                        List<String> vehicleList = new LinkedList<>();
                        vehicleList.add("لطفا انتخاب کنید");
                        for (int i = 0; i < userVehicles.size(); i++) {
                            // Each label joins company and model name with a dash; for example,
                            // company C and model M give "C-M".
                            vehicleList.add(userVehicles.get(i).getCompany().getName() + "-" + userVehicles.get(i).getName());
                        }

                        return new SelectVehicleResult(1009, 0, null, vehicleList);
                    } else {
                        return new SelectVehicleResult(1002, ApiErrors.getErrorMessage(res), null, null);
                    }
                })
                .scan(result, (allVehicle, userVehicle) -> {
                    if ((allVehicle.status == 1008) && (userVehicle.status == 1009)) {
                        return new SelectVehicleResult(1001, 0, allVehicle.allVehicles, userVehicle.userVehicles);
                    } else {
                        return userVehicle;
                    }
                });
    }

    /**
     * Finds the company id of the first vehicle whose company name matches, then lists every
     * vehicle with that id. If no name matches, the id stays 0 and only vehicles whose company id
     * is 0 are listed.
     */
    public List<String> getVehicleModels(String vehicleCompany) {
        int vehicleName = 0;
        for (int i = 0; i < allVehicles.size(); i++) {
            if (allVehicles.get(i).getCompany().getName().equals(vehicleCompany)) {
                vehicleName = allVehicles.get(i).getCompany().getId();
                break;
            }
        }

        List<String> vehicleList = new LinkedList<>();
        for (int i = 0; i < allVehicles.size(); i++) {
            if (allVehicles.get(i).getCompany().getId() == vehicleName) {
                vehicleList.add(allVehicles.get(i).getName());
            }
        }
        return vehicleList;
    }

    private void handleResult(SelectVehicleResult result) {
        if (result.status == 1002) {
            errorCodes.emit(result.message);
        } else {
            state.emit(result);
        }
    }

    /**
     * Searches linearly. With duplicate names the first match wins, and an unknown name gives
     * null.
     */
    public LocationInfo findVehicleByName(String name) {
        for (int i = 0; i < allVehicles.size(); i++) {
            if (allVehicles.get(i).getName().equals(name)) {
                return allVehicles.get(i);
            }
        }
        return null;
    }

    /**
     * Any out-of-range index, including -1 from the fragment's first spinner entry, gives null
     * instead of throwing.
     */
    public LocationInfo getUserVehicle(int index) {
        if (userVehicles != null && userVehicles.size() != 0 && index >= 0 && index < userVehicles.size())
            return userVehicles.get(index);
        return null;
    }

    // Places the needle right after the first entry, which is the placeholder.
    public static <T> List<T> moveToFront(List<T> list, T needle) {
        // Returns a new list when the needle is found and the same list otherwise. The other
        // entries keep their relative order.
        final int i = list.indexOf(needle);
        if (i >= 0) {
            final List<T> newList = new ArrayList<>(list.size());
            newList.add(list.get(0));
            newList.add(list.get(i));
            newList.addAll(list.subList(1, i));
            newList.addAll(list.subList(i + 1, list.size()));
            return newList;
        } else {
            return list;
        }
    }
}
