/*
 * Declares the two ways a request builder takes parameters: a whole map or one key-value pair.
 */
package com.fendatec.zhongpuchefang.network.okhttp.builder;

import java.util.Map;

public interface HasParamsable
{

    OkHttpRequestBuilder params(Map<String, String> params);

    OkHttpRequestBuilder addParams(String key, String val);


}
