/*
 * One project row with id, title, status, an end time and a single cover ImgBean. addtime stays an
 * unparsed String while endtime is a long, so only endtime can be compared as a number.
 */
package com.nordator.baixingchou.bean;

/**
 * One row of my projects. endtime is in seconds.
 */
public class ProjectBean {
    private String itemId;
    private String title;
    private String addtime;
    private int status;
    /**
     * Multiply by 1000 before comparing with System.currentTimeMillis(); for example 1500000000
     * becomes 1500000000000.
     */
    private long endtime;
    private ImgBean img;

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

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public ImgBean getImg() {
        return img;
    }

    public void setImg(ImgBean img) {
        this.img = img;
    }
}
