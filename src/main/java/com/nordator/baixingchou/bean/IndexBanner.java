/*
 * Holds one banner, an image URL and a ref string, both null until their setters run.
 */
package com.nordator.baixingchou.bean;

public class IndexBanner {
    private String imgUrl;
    private String ref;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }
}
