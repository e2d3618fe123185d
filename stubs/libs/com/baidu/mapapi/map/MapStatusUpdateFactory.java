/*
 * Stand-in for the Baidu map SDK (a map renderer and map-data service, not rebuilt):
 * makes status changes.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate();
    }
}
