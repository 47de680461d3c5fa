/*
 * Holds a reply's nickname and content as two strings. SupportListBean keeps a list of these under
 * comment, as TimeLineBean does with CommentBean.
 */
package com.nordator.baixingchou.bean;

/**
 * A reply to a support record.
 */
public class SupportCommentBean {
    private String nickname;
    private String content;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
