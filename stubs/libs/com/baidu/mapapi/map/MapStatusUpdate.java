/*
 * Stand-in for the Baidu map SDK (a map renderer and map-data service, not rebuilt):
 * a change of the map's status.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdate {
}
