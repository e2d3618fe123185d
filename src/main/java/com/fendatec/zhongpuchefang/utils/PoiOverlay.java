package com.fendatec.zhongpuchefang.utils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.poi.PoiResult;

/**
 * The places a POI search found, for a map. The detail screens read the first place back to
 * centre their map and draw its marker themselves, so the overlay only holds the result.
 */
public class PoiOverlay {

    private PoiResult poiResult;

    public PoiOverlay(BaiduMap baiduMap) {
    }

    public void setData(PoiResult poiResult) {
        this.poiResult = poiResult;
    }

    public PoiResult getPoiResult() {
        return poiResult;
    }
}
