/*
 * Pairs a built OkHttpRequest with the OkHttp Call made from it. execute creates the Call and then
 * hands this object to OkHttpUtils, which reads the Call and the request id back through the
 * getters.
 */
package com.fendatec.zhongpuchefang.network.okhttp.request;

import com.fendatec.zhongpuchefang.network.okhttp.OkHttpUtils;
import com.fendatec.zhongpuchefang.network.okhttp.callback.Callback;

import okhttp3.Call;

/**
 * One built request, ready to be sent through OkHttpUtils.
 */
public class RequestCall {
    private final OkHttpRequest okHttpRequest;
    private Call call;

    public RequestCall(OkHttpRequest request) {
        this.okHttpRequest = request;
    }

    public void execute(Callback callback) {
        // The Call must exist before OkHttpUtils.execute runs, since that method enqueues
        // getCall(). Each execute makes a new Call, so getCall returns the latest.
        call = OkHttpUtils.getInstance().getOkHttpClient().newCall(okHttpRequest.generateRequest());
        OkHttpUtils.getInstance().execute(this, callback);
    }

    public Call getCall() {
        return call;
    }

    public OkHttpRequest getOkHttpRequest() {
        return okHttpRequest;
    }
}
