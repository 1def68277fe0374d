/*
 * Holds the car pricing screen's views, each found once by id in the constructor, so callers use
 * the fields without further lookups.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.rey.material.widget.ProgressView;
import com.velvelio.carfriend.persian.R;

/** Binding of activity_car_pricing: the vehicle, its VIN and the price the server gives. */
public class ActivityCarPricingBinding extends SimpleBinding {

    public final View backBtn;
    public final TextView vehicleNameText;
    public final EditText vinInput;
    public final View priceBtn;
    public final ProgressView loadingView;
    public final TextView priceText;

    public ActivityCarPricingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById returns null for an id absent from the inflated layout, so a field is null
        // if the layout lacks that view.
        backBtn = root.findViewById(R.id.backBtn);
        vehicleNameText = root.findViewById(R.id.vehicleNameText);
        vinInput = root.findViewById(R.id.vinInput);
        priceBtn = root.findViewById(R.id.priceBtn);
        loadingView = root.findViewById(R.id.loadingView);
        priceText = root.findViewById(R.id.priceText);
    }
}
