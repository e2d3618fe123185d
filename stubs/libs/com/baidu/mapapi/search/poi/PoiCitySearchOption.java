/*
 * Stand-in for the Baidu map SDK (a map renderer and map-data service, not rebuilt):
 * a search for a keyword within a city.
 */
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {

    public PoiCitySearchOption city(String city) {
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        return this;
    }

    public PoiCitySearchOption pageNum(int pageNum) {
        return this;
    }
}
