/*
 * Stand-in for the Baidu map SDK (a map renderer and map-data service, not rebuilt):
 * which gestures the map takes; the map takes none, so these change nothing.
 */
package com.baidu.mapapi.map;

public class UiSettings {

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }
}
