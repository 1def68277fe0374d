package com.velvelio.carfriend.data;

import android.content.ContentValues;

import com.velvelio.carfriend.BaseApplication;
import com.velvelio.carfriend.database.ServiceListManager;
import com.velvelio.carfriend.db.DatabaseHolder;
import com.velvelio.carfriend.model.ServiceType;

import java.util.ArrayList;
import java.util.List;

/**
 * The service titles invoice lines can have: those of the service catalogue, then those a profile's
 * user added (table service_type, ids from DatabaseHolder.FIRST_USER_TITLE_ID on).
 */
public class InvoiceTitleStore {

    private static InvoiceTitleStore instance;

    public static synchronized InvoiceTitleStore getInstance() {
        if (instance == null) {
            instance = new InvoiceTitleStore();
        }
        return instance;
    }

    /** The titles the profile's invoice lines can have (an ArrayList). */
    public List<ServiceType> getTitles(int profileId) {
        List<ServiceType> titles = new ArrayList<>();
        for (ServiceListManager.Service service : ServiceListManager.getInstance().getCatalogue()) {
            titles.add(new ServiceType(service.id, BaseApplication.context.getString(service.title)));
        }
        for (ContentValues row : DatabaseHolder.rows("SELECT id, title FROM service_type WHERE profile_id = ? ORDER BY id",
                String.valueOf(profileId))) {
            titles.add(new ServiceType(row.getAsInteger("id"), row.getAsString("title")));
        }
        return titles;
    }

    /** The text of the title with that id, or null when there is none. */
    public String getTitle(int titleId) {
        ServiceListManager.Service service = ServiceListManager.getInstance().find(titleId);
        if (service != null) {
            return BaseApplication.context.getString(service.title);
        }
        List<ContentValues> rows = DatabaseHolder.rows("SELECT title FROM service_type WHERE id = ?", String.valueOf(titleId));
        return rows.isEmpty() ? null : rows.get(0).getAsString("title");
    }

    /** The title with that id. */
    public ServiceType getServiceType(int titleId) {
        return new ServiceType(titleId, getTitle(titleId));
    }

    public int addTitle(int profileId, ServiceType type) {
        return insertTitle(profileId, type);
    }

    public int insert(int profileId, ServiceType type) {
        return insertTitle(profileId, type);
    }

    /** Adds a title for the profile; returns its id. */
    public int insertTitle(int profileId, ServiceType type) {
        ContentValues row = new ContentValues();
        row.put("profile_id", profileId);
        row.put("title", type.getTitle());
        return (int) DatabaseHolder.db().insert("service_type", null, row);
    }

    /** Renames a title the user added (the catalogue's keep theirs). */
    public void updateTitle(int titleId, String title) {
        ContentValues row = new ContentValues();
        row.put("title", title);
        DatabaseHolder.db().update("service_type", row, "id = ?", new String[]{String.valueOf(titleId)});
    }

    public void renameTitle(int titleId, String title) {
        updateTitle(titleId, title);
    }

    public void rename(int titleId, String title) {
        updateTitle(titleId, title);
    }

    /** Deletes a title the user added (the catalogue's stay). */
    public void deleteTitle(int titleId) {
        DatabaseHolder.db().delete("service_type", "id = ?", new String[]{String.valueOf(titleId)});
    }

    public void delete(int titleId) {
        deleteTitle(titleId);
    }
}
