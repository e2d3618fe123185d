/*
 * Contract for keeping cookies by HttpUrl: adding them, looking them up by URL or all at once, and
 * removing one or all.
 */
package com.fendatec.zhongpuchefang.network.okhttp.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore
{
    void add(HttpUrl uri, List<Cookie> cookies);

    List<Cookie> get(HttpUrl uri);

    List<Cookie> getCookies();

    boolean remove(HttpUrl uri, Cookie cookie);

    boolean removeAll();
}
