/*
 * Stand-in for the Baidu map SDK (a map renderer and map-data service, not rebuilt):
 * the map of a MapView. It draws nothing, so a new status or marker changes nothing.
 */
package com.baidu.mapapi.map;

public class BaiduMap {

    private final UiSettings uiSettings = new UiSettings();

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void animateMapStatus(MapStatusUpdate update) {
    }

    public void addOverlay(MarkerOptions marker) {
    }
}
