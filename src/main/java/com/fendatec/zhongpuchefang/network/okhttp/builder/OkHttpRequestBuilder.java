/*
 * Shared state of the request builders, which each subclass hands to its request in build(). T is
 * the subclass, so url and tag return it and calls chain.
 */
package com.fendatec.zhongpuchefang.network.okhttp.builder;

import com.fendatec.zhongpuchefang.network.okhttp.request.RequestCall;

import java.util.Map;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    protected int id;

    public T url(String url) {
        this.url = url;
        // The unchecked cast holds only when a subclass names itself as T, as GetBuilder does.
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public abstract RequestCall build();
}
