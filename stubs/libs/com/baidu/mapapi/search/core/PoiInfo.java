/*
 * Stand-in for the Baidu map SDK (a map renderer and map-data service, not rebuilt):
 * one place a search found.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public LatLng location;
}
