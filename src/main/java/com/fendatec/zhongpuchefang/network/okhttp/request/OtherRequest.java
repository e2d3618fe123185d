/*
 * Builds a request of any method name; OtherRequestBuilder uses it for PUT. The body comes from a
 * ready RequestBody or from text content, and buildRequest applies the method.
 */
package com.fendatec.zhongpuchefang.network.okhttp.request;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request of the given method: HEAD sends no body, the others send requestBody or, without
 * one, the content as plain text.
 */
public class OtherRequest extends OkHttpRequest {
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private RequestBody requestBody;
    private String method;
    private String content;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        super(url, tag, params, headers, id);
        this.requestBody = requestBody;
        this.method = method;
        this.content = content;
    }

    @Override
    protected RequestBody buildRequestBody() {
        // A given requestBody wins over content. With both null the method gets a null body, which
        // OkHttp refuses for PUT and POST.
        if (requestBody == null && content != null) {
            // Sent as UTF-8 text/plain. The body is stored in the field, so a later call reuses it
            // instead of encoding again.
            requestBody = RequestBody.create(MEDIA_TYPE_PLAIN, content);
        }
        return requestBody;
    }

    @Override
    protected Request buildRequest(Request.Builder builder, RequestBody requestBody) {
        // HEAD takes no body, so any body built is dropped for it.
        if ("HEAD".equals(method)) {
            return builder.head().build();
        }
        return builder.method(method, requestBody).build();
    }
}
