/*
 * Holds one timeline entry: the author's avatar and nickname, an addtime string, a step label,
 * text, a list of CommentBean replies and a list of ImgBean images. It is a plain get/set holder.
 * Neither list is created here, so each may be null.
 */
package com.nordator.baixingchou.bean;

import java.util.List;

/**
 * One timeline entry of a project.
 */
public class TimeLineBean {
    /**
     * timelineId is an int and reads 0 when absent, so 0 cannot be told apart from a missing id.
     */
    private int timelineId;
    private String avatar;
    private String nickname;
    private String addtime;
    /**
     * step is kept as a String, so any sort on it compares text, not numbers.
     */
    private String step;
    private String content;
    private List<CommentBean> comment;
    private List<ImgBean> imgs;

    public int getTimelineId() {
        return timelineId;
    }

    public void setTimelineId(int timelineId) {
        this.timelineId = timelineId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public void setComment(List<CommentBean> comment) {
        this.comment = comment;
    }

    public List<ImgBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImgBean> imgs) {
        this.imgs = imgs;
    }
}
