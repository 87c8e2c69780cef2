// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which is not served here.
package com.applovin.sdk;

public final class AppLovinTargetingData {
    private AppLovinGender gender;
    private Integer yearOfBirth;

    public AppLovinGender getGender() {
        return gender;
    }

    public void setGender(AppLovinGender gender) {
        this.gender = gender;
    }

    public Integer getYearOfBirth() {
        return yearOfBirth;
    }

    public void setYearOfBirth(Integer yearOfBirth) {
        this.yearOfBirth = yearOfBirth;
    }
}
