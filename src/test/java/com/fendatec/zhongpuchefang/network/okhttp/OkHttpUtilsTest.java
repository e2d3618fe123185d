/*
 * Exercises the request builder and Callback of the OkHttp wrapper against the Backend helper. A
 * Recorder callback logs each outcome it receives and whether it ran on the main looper. post()
 * sends a form, waits for the first event and asserts that rule. The tests cover a success, an
 * HTTP failure, a parse exception, an unreachable server and a cancelled call. The last test shows
 * how the api.base system property replaces a URL's scheme, host and port while keeping its path
 * and query.
 */
package com.fendatec.zhongpuchefang.network.okhttp;

import android.os.Looper;

import com.fendatec.zhongpuchefang.Backend;
import com.fendatec.zhongpuchefang.network.okhttp.callback.Callback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilsTest {

    /** Records what reached it and on which thread. */
    static class Recorder extends Callback<String> {
        /**
         * Events in arrival order, each prefixed by the callback that produced it.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Starts true and is and-ed with each event's thread check, so a single callback off the
         * main looper leaves it false.
         */
        boolean onMain = true;
        boolean failParsing;

        @Override
        public String parseNetworkResponse(Response response, int id) throws Exception {
            // Throwing here must reach onException with this message, not onSuccess or onFailure.
            if (failParsing) {
                throw new IllegalStateException("bad body");
            }
            return response.body().string();
        }

        private void record(String event) {
            onMain &= Looper.myLooper() == Looper.getMainLooper();
            events.add(event);
        }

        @Override
        public void onSuccess(int statusCode, String resultContent) {
            record("success " + statusCode + " " + resultContent);
        }

        @Override
        public void onFailure(int statusCode, String message, String failureContent) {
            record("failure " + statusCode + " " + failureContent);
        }

        @Override
        public void onException(Call call, Exception e) {
            record("exception " + e.getMessage());
        }
    }

    private Recorder post(Map<String, String> form, boolean failParsing) {
        Recorder recorder = new Recorder();
        recorder.failParsing = failParsing;
        // The host in this URL does not matter: redirect swaps scheme, host and port for api.base
        // when that property is set, as apiBaseKeepsPathAndQuery shows.
        OkHttpUtils.post().params(form).url("https://api.carlending.example/api/v1/").tag("test").build().execute(recorder);
        // Waits for the first event only; any later ones would stay in the list unchecked.
        Backend.await(() -> !recorder.events.isEmpty());
        assertTrue(recorder.onMain);
        return recorder;
    }

    private static Map<String, String> form(String password) {
        Map<String, String> form = new HashMap<>();
        form.put("grant_type", "password");
        form.put("username", "123");
        form.put("password", password);
        return form;
    }

    @Test
    public void deliversEachOutcomeOnTheMainThread() throws Exception {
        Backend.start();
        // Password 456 gets a 200 with a token body and 457 a 401 with an error body; both bodies
        // reach their callbacks unchanged.
        assertTrue(post(form("456"), false).events.get(0).startsWith("success 200 {\"access_token\""));
        assertTrue(post(form("457"), false).events.get(0).startsWith("failure 401 {\"error\""));
        assertEquals("exception bad body", post(form("456"), true).events.get(0));

        int closedPort;
        // Binding port 0 picks a free port, and try-with-resources releases it, so api.base then
        // points at a port with no listener and the connection fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("api.base", "http://127.0.0.1:" + closedPort);
        try {
            assertTrue(post(form("456"), false).events.get(0).startsWith("exception "));
        } finally {
            Backend.start();
        }
    }

    @Test
    public void cancelledRequestEndsInOnException() throws Exception {
        Recorder recorder = new Recorder();
        Backend.whileHeld("GET", "version", arrived -> {
            // The version request is held at the backend; once arrived.await() returns, the cancel
            // hits a call that is still in flight.
            OkHttpUtils.get().url("http://api.autoloan.example/api/v1/version").tag("gone").build().execute(recorder);
            arrived.await();
            OkHttpUtils.getInstance().cancelTag("gone");
            Backend.await(() -> !recorder.events.isEmpty());
        });
        // Exactly one event: the cancel ends the call in onException, and no success or failure
        // follows it.
        assertEquals(1, recorder.events.size());
        assertTrue(recorder.events.get(0), recorder.events.get(0).startsWith("exception "));
    }

    @Test
    public void apiBaseKeepsPathAndQuery() {
        HttpUrl url = HttpUrl.get("https://api.carsearch.example/api/v1/house?offset=0&limit=10");
        System.setProperty("api.base", "http://127.0.0.1:8123");
        try {
            // With api.base set, only the scheme, host and port change. With it cleared, redirect
            // returns an equal URL.
            assertEquals("http://127.0.0.1:8123/api/v1/house?offset=0&limit=10", OkHttpUtils.redirect(url).toString());
            System.clearProperty("api.base");
            assertEquals(url, OkHttpUtils.redirect(url));
        } finally {
            Backend.start();
        }
    }
}
