package com.fendatec.zhongpuchefang.models;

/**
 * The body of a refused request: {"error": "..."}.
 */
public class ErrorMessage {
    private String error;

    public String getError() {
        return error;
    }
}
