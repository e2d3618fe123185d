/*
 * Stand-in for the Baidu map SDK (a map renderer and map-data service, not rebuilt):
 * keyword suggestions (never answered here).
 */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

public class SuggestionResult extends SearchResult {
}
