package com.velvelio.carfriend.catalog;

import com.velvelio.carfriend.BaseApplication;
import com.velvelio.carfriend.model.CarModel;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The car catalogue: the cars of the asset tables/cars.xml, one &lt;car&gt; element each, with the
 * attributes id, name, company, ompos (the place of its owner's manual, which also keys its fuse
 * tables), old_name and price_range. A car's place in this list is the car index that profiles
 * keep beside the car id.
 */
public class CarCatalog2 {

    private static CarCatalog2 instance;

    private ArrayList<CarModel> models;

    public static synchronized CarCatalog2 getInstance() {
        if (instance == null) {
            instance = new CarCatalog2();
        }
        return instance;
    }

    /** The cars in catalogue order. */
    public synchronized List<CarModel> getCars() {
        if (models == null) {
            models = read();
        }
        return models;
    }

    /** The car at the given place of the catalogue, or null when there is none. */
    public CarModel findModel(int index) {
        List<CarModel> cars = getCars();
        return index >= 0 && index < cars.size() ? cars.get(index) : null;
    }

    /** The id the fuse tables of the car with the given id are kept under, or -1 for no such car. */
    public int getCatalogId(int carId) {
        for (CarModel car : getCars()) {
            if (car.getId() == carId) {
                return car.getOmPos();
            }
        }
        return -1;
    }

    /** Replaces the cars of the catalogue for the rest of the run. */
    public synchronized void setModels(ArrayList<CarModel> models) {
        this.models = models;
    }

    private static ArrayList<CarModel> read() {
        ArrayList<CarModel> cars = new ArrayList<>();
        try (InputStream in = BaseApplication.context.getAssets().open("tables/cars.xml")) {
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("car");
            for (int i = 0; i < nodes.getLength(); i++) {
                Element car = (Element) nodes.item(i);
                cars.add(new CarModel(car.getAttribute("name"), Integer.parseInt(car.getAttribute("ompos")),
                        car.getAttribute("company"), car.getAttribute("old_name"),
                        Integer.parseInt(car.getAttribute("id")), Long.parseLong(car.getAttribute("price_range"))));
            }
        } catch (Exception e) {
            throw new IllegalStateException("tables/cars.xml", e);
        }
        return cars;
    }
}
