/*
 * Stand-in for the Baidu map SDK (a map renderer and map-data service, not rebuilt):
 * a marker to put on the map, which nothing draws.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions {

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        return this;
    }
}
