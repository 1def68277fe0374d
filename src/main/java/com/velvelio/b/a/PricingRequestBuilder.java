package com.velvelio.b.a;

import com.velvelio.b.a.a.CarDetails;

/**
 * The pricing server's inquiry request for a car: its path and query, the car's fields under the
 * names the server restates them by in its answer (core.model.car.CarDetails), then the request's
 * time in seconds, the user's id and how many tries the server is asked to make.
 */
public final class PricingRequestBuilder {

    private PricingRequestBuilder() {
    }

    public static String build(CarDetails car, String userId, long requestTime, int tryCount) {
        return "inquiry?carId=" + car.getCarId()
                + "&yearBuilt=" + car.getYear()
                + "&colorIndex=" + car.getColor()
                + "&remainingInsuranceIndex=" + car.getInsuranceMonths()
                + "&insuranceDiscountIndex=" + car.getInsuranceDiscount()
                + "&bodyInsurance=" + car.hasBodyInsurance()
                + "&odometer=" + car.getOdometer()
                + "&otherAdditionals=" + car.getOtherAdditionals()
                + "&engine=" + car.getEngineHealth()
                + "&gearbox=" + car.getGearboxHealth()
                + "&suspension=" + car.getSuspensionHealth()
                + "&chassis=" + car.getChassisHealth()
                + "&tires=" + car.getTiresHealth()
                + "&coolerAndHeater=" + car.getCoolerAndHeaterHealth()
                + "&innerItems=" + car.getInnerItemsHealth()
                + "&linerFrontLeft=" + car.getLinerFrontLeft()
                + "&linerFrontRight=" + car.getLinerFrontRight()
                + "&linerBackLeft=" + car.getLinerBackLeft()
                + "&linerBackRight=" + car.getLinerBackRight()
                + "&doorFrontLeft=" + car.getDoorFrontLeft()
                + "&doorFrontRight=" + car.getDoorFrontRight()
                + "&doorBackLeft=" + car.getDoorBackLeft()
                + "&doorBackRight=" + car.getDoorBackRight()
                + "&frontBumper=" + car.getFrontBumper()
                + "&rearBumper=" + car.getRearBumper()
                + "&hood=" + car.getHood()
                + "&trunk=" + car.getTrunk()
                + "&roof=" + car.getRoof()
                + "&columns=" + car.getColumns()
                + "&body=" + car.getBody()
                + "&timestampSeconds=" + requestTime
                + "&userId=" + userId
                + "&tryCount=" + tryCount;
    }
}
