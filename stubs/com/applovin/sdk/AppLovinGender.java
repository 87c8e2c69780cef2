// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which is not served here.
package com.applovin.sdk;

public enum AppLovinGender {
    MALE, FEMALE
}
