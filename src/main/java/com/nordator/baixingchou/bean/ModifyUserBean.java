/*
 * Holds the avatar, nickname and phone strings an edit-info answer returns. They match three
 * LoginInfo fields by name, but the two types share no code, so any copy between them must go
 * field by field.
 */
package com.nordator.baixingchou.bean;

/**
 * User data after member/editInfo.
 */
public class ModifyUserBean {
    private String userAvatar;
    private String userNickname;
    private String userPhone;

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
