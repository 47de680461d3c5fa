/*
 * Carries the user's id, token, avatar, nickname and phone as plain strings with get/set pairs.
 * SetPassActivity receives one from the login call and passes it to WechatLoginActivity.saveLogin.
 * No field is checked, so a key missing from the answer leaves that field null.
 */
package com.nordator.baixingchou.bean;

/**
 * The signed-in user, also kept as JSON under "login_info".
 */
public class LoginInfo {
    private String userId;
    private String userToken;
    private String userAvatar;
    private String userNickname;
    private String userPhone;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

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
