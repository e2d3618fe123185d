/*
 * Base of the request kinds. It keeps what the builder collected, and in generateRequest it sets
 * URL, tag and headers before a subclass supplies the body and the method. build wraps the request
 * in a RequestCall, and nothing is sent until that call's execute runs generateRequest.
 */
package com.fendatec.zhongpuchefang.network.okhttp.request;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class OkHttpRequest {
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    /**
     * Returned by getId to OkHttpUtils.execute, which passes it on to parseNetworkResponse.
     */
    protected int id;

    protected OkHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
    }

    protected abstract RequestBody buildRequestBody();

    protected abstract Request buildRequest(Request.Builder builder, RequestBody requestBody);

    public RequestCall build() {
        return new RequestCall(this);
    }

    /**
     * Called by each RequestCall.execute. The body is built first, then buildRequest picks the
     * HTTP method and attaches that body.
     */
    public Request generateRequest() {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        return buildRequest(builder, buildRequestBody());
    }

    public int getId() {
        return id;
    }
}
