package com.fendatec.zhongpuchefang.models;

/**
 * Event carrying the city picked in the city picker.
 */
public class CityEvent {
    private String mCity;

    public CityEvent(String city) {
        mCity = city;
    }

    public String getCity() {
        return mCity;
    }
}
