/*
 * Immutable holder of one location string, passed to the constructor as msg.
 */
package com.fendatec.zhongpuchefang.models;

public class LocationEvent {

    private String location;

    public LocationEvent(String msg) {
        location = msg;
    }

    public String getLocation() {
        return location;
    }
}
