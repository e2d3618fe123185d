package com.fendatec.zhongpuchefang.models;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * The body of a refused request: {"error": "..."}.
 */
public class ErrorMessage {
    private String error;

    public String getError() {
        return error;
    }

    /**
     * The error text of a refused request's body, or the fallback when the body is empty or not
     * this JSON (an error page from a proxy, say).
     */
    public static String errorOf(String body, String fallback) {
        try {
            ErrorMessage errorMessage = new Gson().fromJson(body, ErrorMessage.class);
            if (errorMessage != null && errorMessage.error != null) {
                return errorMessage.error;
            }
        } catch (JsonParseException e) {
            // not an error message: the fallback is shown
        }
        return fallback;
    }
}
