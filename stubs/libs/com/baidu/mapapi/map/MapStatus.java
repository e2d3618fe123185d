/*
 * Stand-in for the Baidu map SDK (a map renderer and map-data service, not rebuilt):
 * where the map looks (its centre and zoom), which nothing draws.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {

    public static class Builder {

        public Builder target(LatLng target) {
            return this;
        }

        public Builder zoom(float zoom) {
            return this;
        }

        public MapStatus build() {
            return new MapStatus();
        }
    }
}
