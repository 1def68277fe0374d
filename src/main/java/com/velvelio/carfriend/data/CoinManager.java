package com.velvelio.carfriend.data;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.db.DatabaseHolder;
import com.velvelio.carfriend.model.CoinBalance;

/**
 * The user's coins and subscription, kept in the database's setting table: the coin count, the
 * subscription's start and end (as the callers give them), the time a subscription was bought (0
 * when never), the subscribed and reward-granted marks, and which screens' intros were shown.
 * Nothing here grants anything by itself.
 */
public class CoinManager {

    private static CoinManager instance;

    public static synchronized CoinManager getInstance() {
        if (instance == null) {
            instance = new CoinManager();
        }
        return instance;
    }

    public int getCoinCount() {
        return (int) DatabaseHolder.getLong("coins", 0);
    }

    public int loadCoins() {
        return getCoinCount();
    }

    public CoinBalance getBalance() {
        return new CoinBalance(getCoinCount());
    }

    public CoinBalance getCoinBalance() {
        return getBalance();
    }

    public void saveBalance(CoinBalance balance) {
        DatabaseHolder.put("coins", balance.getCoins());
    }

    /** Adds coins; returns the new count. */
    public int addCoins(int count) {
        int coins = getCoinCount() + count;
        DatabaseHolder.put("coins", coins);
        return coins;
    }

    public long getSubscriptionEnd() {
        return DatabaseHolder.getLong("subscription_end", 0);
    }

    public long getSubscriptionExpiry() {
        return getSubscriptionEnd();
    }

    public long getExpiry() {
        return getSubscriptionEnd();
    }

    public void setSubscriptionEnd(long end) {
        setSubscriptionEnd(end, false);
    }

    /** @param purchased whether this comes from a purchase, which is then timed now */
    public void setSubscriptionEnd(long end, boolean purchased) {
        DatabaseHolder.put("subscription_end", end);
        if (purchased) {
            DatabaseHolder.put("subscription_purchase_time", System.currentTimeMillis());
        }
    }

    /** @param purchased whether this comes from a purchase, which is then timed now */
    public void setSubscriptionStart(long start, boolean purchased) {
        DatabaseHolder.put("subscription_start", start);
        if (purchased) {
            DatabaseHolder.put("subscription_purchase_time", System.currentTimeMillis());
        }
    }

    /** When a subscription was bought (millis), or 0 when never. */
    public long getSubscriptionPurchaseTime() {
        return DatabaseHolder.getLong("subscription_purchase_time", 0);
    }

    public void setSubscribed(boolean subscribed) {
        DatabaseHolder.put("subscribed", subscribed ? 1 : 0);
    }

    public void setRewardGranted(boolean granted) {
        DatabaseHolder.put("reward_granted", granted ? 1 : 0);
    }

    /** Whether the intro of the screen (by its number) is still to be shown: true once, the first time asked. */
    public boolean shouldShow(MainActivity host, int screen) {
        boolean first = DatabaseHolder.getLong("intro_shown_" + screen, 0) == 0;
        DatabaseHolder.put("intro_shown_" + screen, 1);
        return first;
    }
}
