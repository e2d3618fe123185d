/*
 * Stand-in for the Baidu map SDK (a map renderer and map-data service, not rebuilt):
 * the map's view, a plain empty view holding its map.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The stand-in renders nothing, so it has nothing to release. */
    public void onDestroy() {
    }
}
