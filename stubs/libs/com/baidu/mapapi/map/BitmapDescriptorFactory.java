/*
 * Stand-in for the Baidu map SDK (a map renderer and map-data service, not rebuilt):
 * makes marker pictures; nothing draws them, so the view is not rendered.
 */
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor();
    }
}
