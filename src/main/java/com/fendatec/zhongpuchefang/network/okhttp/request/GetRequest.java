/*
 * The params are merged into the URL once, in the constructor, so generateRequest only adds
 * headers and selects GET with no body.
 */
package com.fendatec.zhongpuchefang.network.okhttp.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

public class GetRequest extends OkHttpRequest {

    public GetRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        super(url, tag, params, headers, id);
        if (params != null) {
            // HttpUrl.get throws IllegalArgumentException for an unparsable URL. Each param is
            // percent-encoded and appended after any existing query, so …/car?x=1 with page=2
            // gives …/car?x=1&page=2.
            HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addQueryParameter(param.getKey(), param.getValue());
            }
            this.url = builder.build().toString();
        }
    }

    @Override
    protected RequestBody buildRequestBody() {
        // GET carries no body, and buildRequest ignores the null it is given.
        return null;
    }

    @Override
    protected Request buildRequest(Request.Builder builder, RequestBody requestBody) {
        return builder.get().build();
    }
}
