package com.fendatec.zhongpuchefang.models;

/**
 * The body of an accepted request that only reports: {"message": "..."}.
 */
public class ResponseMessage {
    private String message;

    public String getMessage() {
        return message;
    }
}
