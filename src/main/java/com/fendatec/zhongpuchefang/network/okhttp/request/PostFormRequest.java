/*
 * Builds a POST whose body is a form made from the params, in the map's iteration order.
 */
package com.fendatec.zhongpuchefang.network.okhttp.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormRequest extends OkHttpRequest {

    public PostFormRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        super(url, tag, params, headers, id);
    }

    @Override
    protected RequestBody buildRequestBody() {
        FormBody.Builder builder = new FormBody.Builder();
        // With no params the form is empty but still sent, so a POST has the body OkHttp requires.
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // FormBody.Builder percent-encodes each name and value as it adds them.
                builder.add(param.getKey(), param.getValue());
            }
        }
        return builder.build();
    }

    @Override
    protected Request buildRequest(Request.Builder builder, RequestBody requestBody) {
        return builder.post(requestBody).build();
    }
}
