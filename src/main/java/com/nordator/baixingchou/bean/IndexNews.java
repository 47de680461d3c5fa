/*
 * Holds a title and url pair; IndexNewsAdapter shows the title and passes the url to
 * WebViewActivity on a tap.
 */
package com.nordator.baixingchou.bean;

/**
 * A news link on the home page.
 */
public class IndexNews {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
