package com.velvelio.carfriend.data;

import android.content.ContentValues;

import com.velvelio.carfriend.db.DatabaseHolder;
import com.velvelio.carfriend.h.CarItem;
import com.velvelio.carfriend.model.Car2;

import java.util.ArrayList;
import java.util.List;

/**
 * The car profiles as the settings and home screens read and save them (see CarRepository). A
 * profile asked for that does not exist yet is created, with the catalogue's first car.
 */
public class CarManager {

    private static CarManager instance;

    public static synchronized CarManager getInstance() {
        if (instance == null) {
            instance = new CarManager();
        }
        return instance;
    }

    public Car2 getProfile(int profileId) {
        return new Car2(CarRepository.profile(profileId, true));
    }

    public Car2 getCar(int profileId) {
        return getProfile(profileId);
    }

    public Car2 findCar(int profileId) {
        return getProfile(profileId);
    }

    /** The profiles, by id. */
    public List<CarItem> getCars() {
        List<CarItem> cars = new ArrayList<>();
        for (ContentValues row : DatabaseHolder.rows("SELECT * FROM profile ORDER BY id")) {
            cars.add(new CarItem(row));
        }
        return cars;
    }

    public void saveProfile(Car2 profile) {
        DatabaseHolder.db().insertWithOnConflict("profile", null, profile.toValues(),
                android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void setProfileName(int profileId, String name) {
        ContentValues row = new ContentValues();
        row.put("name", name);
        DatabaseHolder.db().update("profile", row, "id = ?", new String[]{String.valueOf(profileId)});
    }

    /** A new profile (of the catalogue's first car) after the last one; its id. */
    public int addProfile() {
        int id = (int) DatabaseHolder.number("SELECT MAX(id) FROM profile", 0) + 1;
        getProfile(id);
        return id;
    }

    /** Deletes the profile and what the database keeps of it. */
    public void deleteProfile(int profileId) {
        String[] id = {String.valueOf(profileId)};
        DatabaseHolder.db().delete("cost_item", "invoice_id IN (SELECT id FROM invoice WHERE profile_id = ?)", id);
        for (String table : new String[]{"odometer", "invoice", "service_type", "reminder", "insurance", "inquiry"}) {
            DatabaseHolder.db().delete(table, "profile_id = ?", id);
        }
        DatabaseHolder.db().delete("profile", "id = ?", id);
    }
}
