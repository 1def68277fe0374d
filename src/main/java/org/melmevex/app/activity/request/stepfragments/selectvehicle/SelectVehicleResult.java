package org.melmevex.app.activity.request.stepfragments.selectvehicle;

import java.util.List;

import org.melmevex.app.base.ViewState;

/**
 * Spinner labels of the vehicle step. 1008: the makers; 1009: the user's vehicles; 1001: both;
 * 1002: failed, message is the string resource to show.
 */
public class SelectVehicleResult implements ViewState {
    public final int status;
    public final int message;
    public final List<String> allVehicles;
    public final List<String> userVehicles;

    public SelectVehicleResult(int status, int message, List<String> allVehicles, List<String> userVehicles) {
        this.status = status;
        this.message = message;
        this.allVehicles = allVehicles;
        this.userVehicles = userVehicles;
    }
}
