package com.fendatec.zhongpuchefang.network.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * What a request reports back; OkHttpUtils.execute calls these, all but the parsing on the main
 * thread.
 */
public abstract class Callback<T> {

    /**
     * Runs off the main thread for a 2xx answer; its result goes to onSuccess.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onSuccess(int statusCode, T resultContent);

    public abstract void onFailure(int statusCode, String message, String failureContent);

    public abstract void onException(Call call, Exception e);
}
