/*
 * Immutable pair of user ID and currency strings, set once in the constructor without checks and
 * read through getters.
 */
package com.facebook.ads;

public class RewardData {
    private final String userID;
    private final String currency;

    public RewardData(String userID, String currency) {
        this.userID = userID;
        this.currency = currency;
    }

    public String getUserID() {
        return this.userID;
    }

    public String getCurrency() {
        return this.currency;
    }
}
