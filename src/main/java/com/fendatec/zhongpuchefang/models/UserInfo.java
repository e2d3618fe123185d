/*
 * Gson fills the fields from the login JSON by name, so access_token, expires_in and refresh_token
 * keep the keys' underscores. Every value, expires_in included, is kept as a string.
 */
package com.fendatec.zhongpuchefang.models;

/**
 * The answer to a login: the tokens and the logged-in user's data.
 */
public class UserInfo {
    private String access_token;
    private String expires_in;
    private String refresh_token;
    private DataBean data;

    public String getAccess_token() {
        return access_token;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The user part of the answer, under "data". When the JSON lacks it, getData returns null.
     */
    public static class DataBean {
        private String username;
        private String updated_at;
        private String id;
        private String avatar;

        public String getUsername() {
            return username;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
