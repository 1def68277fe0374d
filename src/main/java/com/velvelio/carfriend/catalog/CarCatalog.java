package com.velvelio.carfriend.catalog;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

/**
 * The years the catalogue's cars were made in: the attributes from_year and to_year (none while
 * the car is still made) of the asset tables/cars.xml, in solar years.
 */
public class CarCatalog {

    private static CarCatalog instance;

    private final List<int[]> years = new ArrayList<>();

    private CarCatalog() {
        NodeList nodes = CarCatalog2.carElements();
        for (int i = 0; i < nodes.getLength(); i++) {
            Element car = (Element) nodes.item(i);
            String to = car.getAttribute("to_year");
            years.add(new int[]{Integer.parseInt(car.getAttribute("id")), Integer.parseInt(car.getAttribute("from_year")),
                    to.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(to)});
        }
    }

    public static synchronized CarCatalog getInstance() {
        if (instance == null) {
            instance = new CarCatalog();
        }
        return instance;
    }

    /** The ids of the cars made in the year. */
    public List<Integer> modelIdsForYear(int year) {
        List<Integer> ids = new ArrayList<>();
        for (int[] car : years) {
            if (car[1] <= year && year <= car[2]) {
                ids.add(car[0]);
            }
        }
        return ids;
    }
}
