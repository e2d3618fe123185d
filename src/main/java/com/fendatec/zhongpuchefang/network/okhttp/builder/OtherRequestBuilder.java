/*
 * Keeps the method name given by OkHttpUtils.put and a body set through requestBody, then builds
 * an OtherRequest of that method.
 */
package com.fendatec.zhongpuchefang.network.okhttp.builder;

import com.fendatec.zhongpuchefang.network.okhttp.request.OtherRequest;
import com.fendatec.zhongpuchefang.network.okhttp.request.RequestCall;

import okhttp3.RequestBody;

/**
 * A request of another method (PUT) that sends the given body.
 */
public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {
    private RequestBody requestBody;
    private String method;

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    @Override
    public RequestCall build() {
        // Null text content, so the request sends requestBody as given. A PUT needs requestBody
        // set before build, because OkHttp refuses a PUT without a body.
        return new OtherRequest(requestBody, null, method, url, tag, params, headers, id).build();
    }

    public OtherRequestBuilder requestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }
}
