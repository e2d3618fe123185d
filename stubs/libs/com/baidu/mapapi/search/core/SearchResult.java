/*
 * Stand-in for the Baidu map SDK (a map renderer and map-data service, not rebuilt):
 * the outcome of a search.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error;
}
