/*
 * A request goes from a builder (get, post, put, head) through build() into a RequestCall. That
 * call's execute asks this singleton's client for a Call and hands both to execute here. Every
 * call of the client passes the interceptor, which rewrites its URL through redirect. Answers
 * arrive on an OkHttp thread, are sorted into the Callback's three outcomes, and each is posted to
 * the main-thread handler. cancelTag finds the client's calls by their request tag.
 */
package com.fendatec.zhongpuchefang.network.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.fendatec.zhongpuchefang.network.okhttp.builder.GetBuilder;
import com.fendatec.zhongpuchefang.network.okhttp.builder.HeadBuilder;
import com.fendatec.zhongpuchefang.network.okhttp.builder.OtherRequestBuilder;
import com.fendatec.zhongpuchefang.network.okhttp.builder.PostFormBuilder;
import com.fendatec.zhongpuchefang.network.okhttp.callback.Callback;
import com.fendatec.zhongpuchefang.network.okhttp.request.RequestCall;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Entry point of the network layer: owns the OkHttpClient, hands out the request builders and
 * delivers every answer to a Callback on the main thread.
 * When the system property "api.base" is set (e.g. http://127.0.0.1:8080), every request goes to
 * its scheme, host and port, keeping path and query.
 */
public class OkHttpUtils {

    /**
     * Volatile, so the unlocked null check in getInstance sees either null or a fully built
     * instance, never a half-built one.
     */
    private static volatile OkHttpUtils mInstance;
    private final OkHttpClient mOkHttpClient;
    /**
     * Bound to the main looper, so each Runnable posted to it runs on the UI thread, whichever
     * OkHttp thread posts it.
     */
    private final Handler mDelivery = new Handler(Looper.getMainLooper());

    private OkHttpUtils() {
        // Rewrites each request's URL before it is sent. Without api.base, redirect returns the
        // URL unchanged.
        mOkHttpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                return chain.proceed(request.newBuilder().url(redirect(request.url())).build());
            }
        }).build();
    }

    /**
     * The first caller builds the client and later callers share it, so the dispatcher that
     * cancelTag walks holds every call made through this class.
     */
    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils();
                }
            }
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static OtherRequestBuilder put() {
        return new OtherRequestBuilder("PUT");
    }

    public static HeadBuilder head() {
        return new HeadBuilder();
    }

    static HttpUrl redirect(HttpUrl url) {
        String base = System.getProperty("api.base");
        if (base == null || base.isEmpty()) {
            return url;
        }
        HttpUrl target = HttpUrl.get(base);
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    /**
     * A 2xx answer is parsed off the main thread, then onSuccess runs on it; another status gives
     * onFailure with the body text; an I/O error, a cancel or a throw in parsing gives onException.
     */
    public void execute(final RequestCall requestCall, final Callback callback) {
        // Read before the call is queued, so parseNetworkResponse gets the builder's id, 0 unless
        // one was set.
        final int id = requestCall.getOkHttpRequest().getId();
        requestCall.getCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendException(call, e, callback);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    // A call cancelled through cancelTag after its answer arrived is reported as
                    // an exception, not a success.
                    if (call.isCanceled()) {
                        sendException(call, new IOException("Canceled!"), callback);
                        return;
                    }
                    final int code = response.code();
                    // Outside 200–299 the body is read here, off the main thread, and reaches
                    // onFailure as text.
                    if (!response.isSuccessful()) {
                        final String message = response.message();
                        final String body = response.body().string();
                        mDelivery.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(code, message, body);
                            }
                        });
                        return;
                    }
                    // Parsing runs on the worker thread. If it throws, the catch below reports
                    // onException and onSuccess never runs.
                    final Object result = callback.parseNetworkResponse(response, id);
                    mDelivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(code, result);
                        }
                    });
                } catch (Exception e) {
                    sendException(call, e, callback);
                } finally {
                    // Runs on every path, including the early return for a cancelled call, so each
                    // response is closed once its body has been read or parsed.
                    response.close();
                }
            }
        });
    }

    private void sendException(final Call call, final Exception e, final Callback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onException(call, e);
            }
        });
    }

    /**
     * Both queued and running calls are searched, since a call may be in either. The tag must not
     * be null, because equals is called on it.
     */
    public void cancelTag(Object tag) {
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
