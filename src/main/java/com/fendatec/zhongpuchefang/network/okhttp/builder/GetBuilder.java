/*
 * Collects a URL, tag and params and builds a GetRequest, which appends the params to the URL as
 * query parameters.
 */
package com.fendatec.zhongpuchefang.network.okhttp.builder;

import com.fendatec.zhongpuchefang.network.okhttp.request.GetRequest;
import com.fendatec.zhongpuchefang.network.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A GET request; its params go into the query string.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> implements HasParamsable {

    @Override
    public RequestCall build() {
        return new GetRequest(url, tag, params, headers, id).build();
    }

    @Override
    public GetBuilder params(Map<String, String> params) {
        // Keeps the caller's map itself, replacing anything added before, so a later addParams
        // writes into that map.
        this.params = params;
        return this;
    }

    @Override
    public GetBuilder addParams(String key, String val) {
        // Created on first use as a LinkedHashMap, so the query keeps the order in which params
        // were added.
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
