package com.velvelio.carfriend.db;

import android.content.ContentValues;

import com.velvelio.carfriend.model.PurchaseProfile;

import java.util.ArrayList;

/**
 * The purchases imported from the previous app (table purchase: a row id and a product id), one of
 * which holds the purchase count after its first 22 characters; and the purchase state recorded
 * when the counts disagree (setting purchase_state).
 */
public class PurchaseRepository {

    private static PurchaseRepository instance;

    public static synchronized PurchaseRepository getInstance() {
        if (instance == null) {
            instance = new PurchaseRepository();
        }
        return instance;
    }

    public void addPurchase(String productId) {
        ContentValues row = new ContentValues();
        row.put("product_id", productId);
        DatabaseHolder.db().insert("purchase", null, row);
    }

    public boolean containsPurchase(String productId) {
        return DatabaseHolder.number("SELECT COUNT(*) FROM purchase WHERE product_id = ?", 0, productId) > 0;
    }

    /** Every stored purchase. */
    public ArrayList<PurchaseProfile> getProfiles() {
        ArrayList<PurchaseProfile> profiles = new ArrayList<>();
        for (ContentValues row : DatabaseHolder.rows("SELECT id, product_id FROM purchase ORDER BY id")) {
            profiles.add(new PurchaseProfile(row.getAsInteger("id"), row.getAsString("product_id")));
        }
        return profiles;
    }

    /** Writes the count into the row's product id, after its first 22 characters. */
    public void setPurchaseCount(int id, int count) {
        DatabaseHolder.db().execSQL("UPDATE purchase SET product_id = substr(product_id, 1, 22) || ? WHERE id = ?",
                new Object[]{String.valueOf(count), id});
    }

    public void savePurchaseState(String state) {
        DatabaseHolder.put("purchase_state", state);
    }

    /** Whether a purchase state has been recorded. */
    public boolean isPurchaseSynced() {
        return DatabaseHolder.number("SELECT COUNT(*) FROM setting WHERE name = 'purchase_state'", 0) > 0;
    }
}
