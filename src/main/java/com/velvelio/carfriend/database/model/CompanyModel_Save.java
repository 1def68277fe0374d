package com.velvelio.carfriend.database.model;

import java.io.Serializable;

/** A vehicle maker as the server sends it; callers use it only as a response type. */
public class CompanyModel_Save implements Serializable {
}
