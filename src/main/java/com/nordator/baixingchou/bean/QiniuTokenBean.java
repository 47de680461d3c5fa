/*
 * Holds the single token string an upload-token answer carries, with no expiry data.
 */
package com.nordator.baixingchou.bean;

/**
 * Upload token.
 */
public class QiniuTokenBean {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
