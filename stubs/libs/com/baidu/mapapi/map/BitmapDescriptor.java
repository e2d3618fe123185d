/*
 * Stand-in for the Baidu map SDK (a map renderer and map-data service, not rebuilt):
 * a marker's picture.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
