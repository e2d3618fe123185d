/*
 * Marks an object that can hand out the CookieStore it uses.
 */
package com.fendatec.zhongpuchefang.network.okhttp.cookie.store;

public interface HasCookieStore
{
    CookieStore getCookieStore();
}
