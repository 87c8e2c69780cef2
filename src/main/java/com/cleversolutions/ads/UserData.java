/*
 * A mutable holder with public fields and no checks. A fresh instance has a null user id and
 * location, and gender and age of 0, which mean unknown.
 */
package com.cleversolutions.ads;

import android.location.Location;

/**
 * What the app tells the networks about its user. Gender 1 is male, 2 female, 0 unknown.
 */
public final class UserData {

    public String userId;
    public int gender;
    /** Age in years; 0 when unknown. */
    public int age;
    public Location location;
}
