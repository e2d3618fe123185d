/*
 * Stand-in for the Baidu map SDK (a map renderer and map-data service, not rebuilt):
 * the details of one place (never answered here).
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
