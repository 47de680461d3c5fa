/*
 * Holds one case's itemId, title and imgUrl. IndexProjectAdapter loads imgUrl as the row's cover,
 * shows title, and sends itemId to ProjectDetailActivity on a tap.
 */
package com.nordator.baixingchou.bean;

/**
 * A case on the home page.
 */
public class IndexProject {
    private String itemId;
    private String title;
    private String imgUrl;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
