package com.fendatec.zhongpuchefang.models;

/**
 * An error answer of the server: {"error": "…"}.
 */
public class ErrorMessage {

    private String error;

    public String getError() {
        return error;
    }
}
