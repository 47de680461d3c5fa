/*
 * Stores three contact strings behind get/set pairs. The field and accessors keep the spelling
 * wecaht, so anything filling it by name must use that key.
 */
package com.nordator.baixingchou.bean;

/**
 * Contact data of the home page.
 */
public class IndexFooter {
    private String call;
    private String qq;
    private String wecaht;

    public String getCall() {
        return call;
    }

    public void setCall(String call) {
        this.call = call;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWecaht() {
        return wecaht;
    }

    public void setWecaht(String wecaht) {
        this.wecaht = wecaht;
    }
}
