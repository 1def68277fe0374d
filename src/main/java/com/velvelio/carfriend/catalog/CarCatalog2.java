package com.velvelio.carfriend.catalog;

import com.velvelio.carfriend.BaseApplication;
import com.velvelio.carfriend.R;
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

    /**
     * The cars the pricing form offers: at 0 its default entry (id 0, "select a car", of "all
     * brands"), which leaves the choice open, then the catalogue's cars.
     */
    public List<CarModel> getPricingCars() {
        List<CarModel> cars = new ArrayList<>();
        cars.add(new CarModel(BaseApplication.context.getString(R.string.select_car), 0,
                BaseApplication.context.getString(R.string.all_brands), "", 0, 0));
        cars.addAll(getCars());
        return cars;
    }

    /** The names of the pricing form's cars, in its order. */
    public ArrayList<String> getModelNames() {
        ArrayList<String> names = new ArrayList<>();
        for (CarModel car : getPricingCars()) {
            names.add(car.getName());
        }
        return names;
    }

    /** The companies of the pricing form's cars, each once, in its order. */
    public ArrayList<String> getCompanyNames() {
        ArrayList<String> companies = new ArrayList<>();
        for (CarModel car : getPricingCars()) {
            if (!companies.contains(car.getCompany())) {
                companies.add(car.getCompany());
            }
        }
        return companies;
    }

    /** The names of the catalogue's cars of the company. */
    public ArrayList<String> getModelNamesOfCompany(String company) {
        ArrayList<String> names = new ArrayList<>();
        for (CarModel car : getCars()) {
            if (car.getCompany().equals(company)) {
                names.add(car.getName());
            }
        }
        return names;
    }

    /** The pricing form's car of that id (0 for its default entry), or null. */
    public CarModel getCar(int id) {
        for (CarModel car : getPricingCars()) {
            if (car.getId() == id) {
                return car;
            }
        }
        return null;
    }

    /** Replaces the cars of the catalogue for the rest of the run. */
    public synchronized void setModels(ArrayList<CarModel> models) {
        this.models = models;
    }

    private static ArrayList<CarModel> read() {
        ArrayList<CarModel> cars = new ArrayList<>();
        NodeList nodes = carElements();
        for (int i = 0; i < nodes.getLength(); i++) {
            Element car = (Element) nodes.item(i);
            cars.add(new CarModel(car.getAttribute("name"), Integer.parseInt(car.getAttribute("ompos")),
                    car.getAttribute("company"), car.getAttribute("old_name"),
                    Integer.parseInt(car.getAttribute("id")), Long.parseLong(car.getAttribute("price_range"))));
        }
        return cars;
    }

    /** The &lt;car&gt; elements of the asset tables/cars.xml (CarCatalog reads their years). */
    static NodeList carElements() {
        try (InputStream in = BaseApplication.context.getAssets().open("tables/cars.xml")) {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("car");
        } catch (Exception e) {
            throw new IllegalStateException("tables/cars.xml", e);
        }
    }
}
