/*
 * Plain holder of three strings for one image, with get/set pairs and no checks. PayeeBean,
 * ProjectBean, ProjectDetailBean, ProjectEditBean, TimeLineBean and VerifyBean all reference it.
 */
package com.nordator.baixingchou.bean;

/**
 * A server image: imgId, thumbnail url and large bgurl.
 */
public class ImgBean {
    private String imgId;
    private String url;
    private String bgurl;

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBgurl() {
        return bgurl;
    }

    public void setBgurl(String bgurl) {
        this.bgurl = bgurl;
    }
}
