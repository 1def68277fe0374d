package org.melmevex.app.activity.request;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import org.melmevex.app.activity.request.stepfragments.locationtime.LocationTimeFragment;
import org.melmevex.app.activity.request.stepfragments.price.PriceFragment;
import org.melmevex.app.activity.request.stepfragments.purchase.PurchaseFragment;
import org.melmevex.app.activity.request.stepfragments.selectvehicle.SelectVehicleFragment;
import org.melmevex.app.data.PriceParams;
import org.melmevex.app.model.LocationInfo;

/**
 * The wizard's four pages, last step first: 0 purchase, 1 price, 2 address and time, 3 vehicle.
 * It reads each page's input and hands the gathered request on to the next pages.
 */
public class StepsAdapter extends FragmentPagerAdapter {

    /** Payment at the door: the one method the price page lets the user keep. */
    static final int PAY_AT_DOOR = 1;

    private final Fragment[] pages = new Fragment[4];

    public StepsAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new PurchaseFragment();
            case 1:
                return new PriceFragment();
            case 2:
                return new LocationTimeFragment();
            default:
                return new SelectVehicleFragment();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment page = (Fragment) super.instantiateItem(container, position);
        pages[position] = page;
        return page;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    public LocationInfo getSelectedOption() {
        return ((SelectVehicleFragment) pages[3]).getSelectedVehicle();
    }

    public PriceParams getLocationTime() {
        return ((LocationTimeFragment) pages[2]).buildRequestInfo();
    }

    /** The service and the vehicle join the address step's params before the quote. */
    public void loadPrice(int serviceId, PriceParams params, LocationInfo vehicle, String rules) {
        params.serviceId = serviceId;
        params.services = String.valueOf(serviceId);
        params.serviceType = params.services;
        params.car = vehicle.getName();
        ((PriceFragment) pages[1]).loadPrice(serviceId, params, vehicle, rules);
    }

    public boolean isTermsAccepted() {
        return ((PriceFragment) pages[1]).isRulesChecked();
    }

    public String getNote() {
        return ((PriceFragment) pages[1]).getExplanation();
    }

    /** Orders the quoted service with the user's note; there is no coupon field, so the coupon code is empty. */
    public void submitRequest(PriceParams params, LocationInfo vehicle, int serviceId, String note) {
        params.serviceId = serviceId;
        params.note = note;
        ((PurchaseFragment) pages[0]).startPurchase(params, vehicle, PAY_AT_DOOR, "");
    }
}
