/*
 * Stand-in for the Baidu map SDK (a map renderer and map-data service, not rebuilt):
 * receives keyword suggestions.
 */
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
