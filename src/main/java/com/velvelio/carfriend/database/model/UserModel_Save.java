package com.velvelio.carfriend.database.model;

import java.io.Serializable;

/** The user's profile: the body of setUserProfile and the element of UserResponseObject.data. */
public class UserModel_Save implements Serializable {

    private String credit;

    public String getCredit() {
        return credit;
    }
}
