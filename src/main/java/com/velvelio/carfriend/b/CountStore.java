package com.velvelio.carfriend.b;

import android.content.ContentValues;

import com.google.gson.Gson;
import com.velvelio.b.a.a.CarDetails;
import com.velvelio.carfriend.db.DatabaseHolder;

import java.util.List;

/**
 * The price inquiry form's cars (table pricing_request), one row per request time: the form as it
 * stands has time 0, a car sent for its price the time of the request (seconds), which the
 * server's answer names.
 */
public class CountStore {

    private static CountStore instance;

    private final Gson gson = new Gson();

    public static synchronized CountStore getInstance() {
        if (instance == null) {
            instance = new CountStore();
        }
        return instance;
    }

    /** The car saved last, or null when none was. */
    public CarDetails getCurrentCar() {
        return first(DatabaseHolder.rows("SELECT car FROM pricing_request ORDER BY rowid DESC LIMIT 1"));
    }

    /** The car of the request made at that time, or null. */
    public CarDetails getCar(long requestTime) {
        return first(DatabaseHolder.rows("SELECT car FROM pricing_request WHERE request_time = ?", String.valueOf(requestTime)));
    }

    /** Keeps the car under its request time, in place of the one kept there before. */
    public void saveCar(CarDetails car) {
        DatabaseHolder.db().execSQL("INSERT OR REPLACE INTO pricing_request (request_time, car) VALUES (?, ?)",
                new Object[]{car.getRequestTime(), gson.toJson(car)});
    }

    private CarDetails first(List<ContentValues> rows) {
        return rows.isEmpty() ? null : gson.fromJson(rows.get(0).getAsString("car"), CarDetails.class);
    }
}
