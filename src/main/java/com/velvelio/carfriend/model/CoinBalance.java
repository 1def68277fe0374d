package com.velvelio.carfriend.model;

/**
 * The user's coin count, as read from and saved to CoinManager.
 */
public class CoinBalance {

    private int coins;

    public CoinBalance(int coins) {
        this.coins = coins;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }
}
