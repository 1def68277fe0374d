package com.velvelio.carfriend.data;

import android.content.ContentValues;

import com.velvelio.carfriend.BaseApplication;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.catalog.CarCatalog2;
import com.velvelio.carfriend.database.ServiceListManager;
import com.velvelio.carfriend.db.DatabaseHolder;
import com.velvelio.carfriend.model.Car;
import com.velvelio.carfriend.model.CarModel;
import com.velvelio.carfriend.model.CarRecord;
import com.velvelio.carfriend.model.ServiceItem;
import com.velvelio.carfriend.model.Vehicle;
import com.velvelio.carfriend.persian.R;
import com.velvelio.carfriend.util.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The car profiles (table profile, one row each, its id being the profile id the screens pass) and
 * the catalogue's cars as the settings list them. getVehicle and getCar give null for a profile
 * that does not exist; findVehicle (like CarManager.getProfile) creates it.
 */
public class CarRepository {

    private static CarRepository instance;

    public static synchronized CarRepository getInstance() {
        if (instance == null) {
            instance = new CarRepository();
        }
        return instance;
    }

    /**
     * The row of the profile; when it does not exist, null, or with create a new profile of the
     * catalogue's first car, named after it, asked for its odometer weekly (Friday 10:00) and reminding of services,
     * with a reminder (on) of each service of the catalogue.
     */
    static ContentValues profile(int id, boolean create) {
        List<ContentValues> rows = DatabaseHolder.rows("SELECT * FROM profile WHERE id = ?", String.valueOf(id));
        if (!rows.isEmpty()) {
            return rows.get(0);
        }
        if (!create) {
            return null;
        }
        ContentValues row = new ContentValues();
        row.put("id", id);
        row.put("name", CarCatalog2.getInstance().getCars().get(0).getName());
        row.put("car_id", CarCatalog2.getInstance().getCars().get(0).getId());
        row.put("car_index", 0);
        row.put("plate_code", "");
        row.put("plate_alphabet", 0);
        row.put("plate_number", "");
        row.put("plate_region", "");
        row.put("vin", "");
        row.put("barcode", "");
        row.put("driving_license", "");
        row.put("daily_distance", 0);
        row.put("weekly_ask", 1);
        row.put("remind_with_notification", 1);
        row.put("ask_time", Vehicle.encodeAskTime(6, 10, 0));
        row.put("default_service_odometer", -1);
        row.put("default_service_date", 0L);
        DatabaseHolder.db().insert("profile", null, row);
        // each service of the catalogue gets its reminder, by distance and on, for the services screen
        for (ServiceListManager.Service service : ServiceListManager.getInstance().getCatalogue()) {
            ServiceItem item = new ServiceItem(-1, service.id, 0, 1, 1, false);
            item.setTitle(BaseApplication.context.getString(service.title));
            ReminderRepository.getInstance().insert(id, item);
        }
        return row;
    }

    public Vehicle getVehicle(int profileId) {
        ContentValues row = profile(profileId, false);
        return row == null ? null : new Vehicle(row);
    }

    public Vehicle getCar(int profileId) {
        return getVehicle(profileId);
    }

    public CarRecord findVehicle(int profileId) {
        return new CarRecord(profile(profileId, true));
    }

    /** The profiles, by id. */
    public List<Vehicle> getVehicles() {
        return new ArrayList<Vehicle>(getAllCars());
    }

    /** The profiles, by id. */
    public List<CarRecord> getAllCars() {
        List<CarRecord> cars = new ArrayList<>();
        for (ContentValues row : DatabaseHolder.rows("SELECT * FROM profile ORDER BY id")) {
            cars.add(new CarRecord(row));
        }
        return cars;
    }

    /** The active profile, as a list of one (none when it does not exist yet). */
    public List<CarRecord> getSelectedCar() {
        List<CarRecord> cars = new ArrayList<>();
        ContentValues row = profile(Preferences.getInstance().getActiveProfileId(), false);
        if (row != null) {
            cars.add(new CarRecord(row));
        }
        return cars;
    }

    /** Whether the profile exists and is asked for its odometer weekly. */
    public boolean hasCars(int profileId) {
        Vehicle vehicle = getVehicle(profileId);
        return vehicle != null && vehicle.isOdometerReminderActive();
    }

    /** Whether the profile's due services are told in a notification. */
    public boolean isNotificationEnabled(int profileId) {
        Vehicle vehicle = getVehicle(profileId);
        return vehicle != null && vehicle.isServiceReminderActive();
    }

    public boolean isNotificationReminderEnabled(int profileId) {
        return isNotificationEnabled(profileId);
    }

    public void setNotificationEnabled(int profileId, boolean enabled) {
        set(profileId, "remind_with_notification", enabled ? 1 : 0);
    }

    public void setNotificationReminderEnabled(int profileId, boolean enabled) {
        setNotificationEnabled(profileId, enabled);
    }

    /** Turns the weekly odometer ask of the profile on or off. */
    public void setReminderEnabled(int profileId, boolean enabled) {
        set(profileId, "weekly_ask", enabled ? 1 : 0);
    }

    public void updateAskTime(int profileId, int askTime) {
        set(profileId, "ask_time", askTime);
    }

    /** Sets the catalogue car of the profile, by id and by place in the catalogue. */
    public void updateCar(int profileId, int carId, int carIndex) {
        set(profileId, "car_id", carId);
        set(profileId, "car_index", carIndex);
    }

    /**
     * Tells that the profile's invoices or reminders changed. Which services are due is worked out
     * from them whenever it is asked, so only the host, when given, has to show the profile anew.
     *
     * @param again the callers' flag (the reminder screens pass false); it changes nothing here
     */
    public void updateReminders(MainActivity host, int profileId, boolean again) {
        if (host != null) {
            host.setActiveProfile(profileId);
        }
    }

    public void notifyProfileChanged(MainActivity host, int profileId, boolean again) {
        updateReminders(host, profileId, again);
    }

    /** The name of the profile. */
    public String getProfileName(int profileId) {
        return getVehicle(profileId).getName();
    }

    public void update(MainActivity host, int profileId, boolean again) {
        updateReminders(host, profileId, again);
    }

    public void refresh(MainActivity host, int profileId, boolean again) {
        updateReminders(host, profileId, again);
    }

    public void setVin(int profileId, String vin) {
        set(profileId, "vin", vin);
    }

    /** The vehicle card's barcode, the car's id on the traffic police site. */
    public void setBarcode(int profileId, String barcode) {
        set(profileId, "barcode", barcode);
    }

    /** Stores the profile as it is now; with notify the host shows it anew (see updateReminders). */
    public void saveVehicle(MainActivity host, Vehicle vehicle, boolean notify) {
        DatabaseHolder.db().update("profile", vehicle.toValues(), "id = ?", new String[]{String.valueOf(vehicle.getId())});
        if (notify) {
            updateReminders(host, vehicle.getId(), false);
        }
    }

    /** The catalogue car of the profile (created when it does not exist yet), or null when the catalogue lacks it. */
    public CarModel getCarModel(int profileId) {
        int carId = findVehicle(profileId).getModelId();
        for (CarModel model : CarCatalog2.getInstance().getCars()) {
            if (model.getId() == carId) {
                return model;
            }
        }
        return null;
    }

    /**
     * The profile's reminders of catalogue services, each with the catalogue's interval of its
     * service as its due value.
     */
    public ArrayList<ServiceItem> getServiceItems(int profileId) {
        ArrayList<ServiceItem> items = new ArrayList<>();
        for (ContentValues row : DatabaseHolder.rows("SELECT * FROM reminder WHERE profile_id = ? ORDER BY id", String.valueOf(profileId))) {
            ServiceListManager.Service service = ServiceListManager.getInstance().find(row.getAsInteger("title_id"));
            if (service != null) {
                row.put("due_value", row.getAsInteger("cycle_type") == 1 ? service.km : service.months);
                items.add(new ServiceItem(row));
            }
        }
        return items;
    }

    /** The catalogue's cars, in catalogue order. */
    public List<Car> getCars() {
        List<Car> cars = new ArrayList<>();
        for (CarModel model : CarCatalog2.getInstance().getCars()) {
            cars.add(new Car(model.getId(), model.getName(), model.getCompany()));
        }
        return cars;
    }

    /** The catalogue's car of that id with the place of its owner's manual, or null. */
    public Car findCar(int carId) {
        for (CarModel model : CarCatalog2.getInstance().getCars()) {
            if (model.getId() == carId) {
                return new Car(model.getId(), model.getName(), model.getCompany(), model.getOmPos());
            }
        }
        return null;
    }

    /** The catalogue's car of that id, or null. */
    public Car getCarById(int carId) {
        for (Car car : getCars()) {
            if (car.getId() == carId) {
                return car;
            }
        }
        return null;
    }

    /** The names of the catalogue's cars, in catalogue order. */
    public ArrayList<String> getCarNames() {
        return getCompanyCarNames(null);
    }

    /** The entry for all companies, then the catalogue's companies in order. */
    public ArrayList<String> getCompanyNames() {
        ArrayList<String> companies = new ArrayList<>();
        companies.add(BaseApplication.context.getString(R.string.all_companies));
        for (Car car : getCars()) {
            if (!companies.contains(car.getCompany())) {
                companies.add(car.getCompany());
            }
        }
        return companies;
    }

    /** The names of the company's cars (of all cars for null), in catalogue order. */
    public ArrayList<String> getCompanyCarNames(String company) {
        ArrayList<String> names = new ArrayList<>();
        for (Car car : getCars()) {
            if (company == null || company.equals(car.getCompany())) {
                names.add(car.getName());
            }
        }
        return names;
    }

    private static void set(int profileId, String column, int value) {
        ContentValues row = new ContentValues();
        row.put(column, value);
        DatabaseHolder.db().update("profile", row, "id = ?", new String[]{String.valueOf(profileId)});
    }

    private static void set(int profileId, String column, String value) {
        ContentValues row = new ContentValues();
        row.put(column, value);
        DatabaseHolder.db().update("profile", row, "id = ?", new String[]{String.valueOf(profileId)});
    }
}
