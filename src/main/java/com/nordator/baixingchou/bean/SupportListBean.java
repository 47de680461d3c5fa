/*
 * Holds one support: who gave it (userId, avatar, nickname), when (addtime as a String), the
 * amount, the message and its replies. The accessors are plain get/set pairs, and the comment list
 * may be null or empty.
 */
package com.nordator.baixingchou.bean;

import java.util.List;

/**
 * One support record. money is in fen.
 */
public class SupportListBean {
    /**
     * supportId is an int, unlike the String ids elsewhere, and reads 0 when its key is absent.
     */
    private int supportId;
    private String userId;
    private String avatar;
    private String nickname;
    private String addtime;
    /**
     * Whole fen, so 1050 shows as 10.50 yuan.
     */
    private int money;
    private String content;
    /**
     * The name comment is singular, but the list holds every reply.
     */
    private List<SupportCommentBean> comment;

    public int getSupportId() {
        return supportId;
    }

    public void setSupportId(int supportId) {
        this.supportId = supportId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<SupportCommentBean> getComment() {
        return comment;
    }

    public void setComment(List<SupportCommentBean> comment) {
        this.comment = comment;
    }
}
