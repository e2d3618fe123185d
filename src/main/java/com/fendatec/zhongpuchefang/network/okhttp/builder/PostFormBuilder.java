/*
 * Collects URL, tag and params for a POST. build() hands them to a PostFormRequest, which encodes
 * the params as an application/x-www-form-urlencoded body.
 */
package com.fendatec.zhongpuchefang.network.okhttp.builder;

import com.fendatec.zhongpuchefang.network.okhttp.request.PostFormRequest;
import com.fendatec.zhongpuchefang.network.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A POST request; its params go into a form body.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> implements HasParamsable {

    @Override
    public RequestCall build() {
        return new PostFormRequest(url, tag, params, headers, id).build();
    }

    @Override
    public PostFormBuilder params(Map<String, String> params) {
        // Takes the caller's map itself, so later addParams calls put into it and the map must
        // accept writes.
        this.params = params;
        return this;
    }

    @Override
    public PostFormBuilder addParams(String key, String val) {
        // Created on first use as a LinkedHashMap, so the form fields keep the order in which they
        // were added.
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
