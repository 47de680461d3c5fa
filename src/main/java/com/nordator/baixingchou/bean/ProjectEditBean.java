/*
 * Holds the editable parts of a project: target, start time, lastDays, title, content and images.
 */
package com.nordator.baixingchou.bean;

import java.util.List;

/**
 * Project data for editing. addtime is in seconds, target in fen.
 */
public class ProjectEditBean {
    /**
     * Whole fen, so 500000 is 5000.00 yuan.
     */
    private int target;
    /**
     * addtime is a boxed Long, so it stays null when omitted, and unboxing it then throws
     * NullPointerException. The int fields default to 0 instead.
     */
    private Long addtime;
    private int lastDays;
    private String title;
    private String content;
    private List<ImgBean> img;

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public Long getAddtime() {
        return addtime;
    }

    public void setAddtime(Long addtime) {
        this.addtime = addtime;
    }

    public int getLastDays() {
        return lastDays;
    }

    public void setLastDays(int lastDays) {
        this.lastDays = lastDays;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ImgBean> getImg() {
        return img;
    }

    public void setImg(List<ImgBean> img) {
        this.img = img;
    }
}
