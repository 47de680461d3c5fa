/*
 * Carries the fields of a ping reply: the server version and time, two domains, and the newest iOS
 * and Android versions with their URL and what's-new text. It also holds flags for maintenance,
 * forced update and login, plus the user's token and LoginInfo. Each field has a plain getter and
 * setter, and the booleans use is-prefixed getters. Fields left unset read as null, 0 or false.
 */
package com.nordator.baixingchou.bean;

public class PingBean {
    private String serverVer;
    /**
     * masterDomain and slaveDomain are kept as two separate strings, and nothing here chooses
     * between them.
     */
    private String masterDomain;
    private String slaveDomain;
    private String newestIosVer;
    private String newestAndroidVer;
    private String newestIosUrl;
    private String newestAndroidUrl;
    private String newestIosWhatsNew;
    private String newestAndroidWhatsNew;
    /**
     * userToken and userInfo sit beside userLogged, and nothing here checks that they agree.
     */
    private String userToken;
    private LoginInfo userInfo;
    /**
     * serverTime is an int, unlike the string version fields, so it holds a whole number only.
     */
    private int serverTime;
    /**
     * The three flags default to false, so a reply that omits one reads as not maintaining, no
     * forced update and not logged in.
     */
    private boolean maintaining;
    private boolean mustUpdate;
    private boolean userLogged;

    public String getServerVer() {
        return serverVer;
    }

    public void setServerVer(String serverVer) {
        this.serverVer = serverVer;
    }

    public int getServerTime() {
        return serverTime;
    }

    public void setServerTime(int serverTime) {
        this.serverTime = serverTime;
    }

    public String getMasterDomain() {
        return masterDomain;
    }

    public void setMasterDomain(String masterDomain) {
        this.masterDomain = masterDomain;
    }

    public String getSlaveDomain() {
        return slaveDomain;
    }

    public void setSlaveDomain(String slaveDomain) {
        this.slaveDomain = slaveDomain;
    }

    public String getNewestIosVer() {
        return newestIosVer;
    }

    public void setNewestIosVer(String newestIosVer) {
        this.newestIosVer = newestIosVer;
    }

    public String getNewestAndroidVer() {
        return newestAndroidVer;
    }

    public void setNewestAndroidVer(String newestAndroidVer) {
        this.newestAndroidVer = newestAndroidVer;
    }

    public String getNewestIosUrl() {
        return newestIosUrl;
    }

    public void setNewestIosUrl(String newestIosUrl) {
        this.newestIosUrl = newestIosUrl;
    }

    public String getNewestAndroidUrl() {
        return newestAndroidUrl;
    }

    public void setNewestAndroidUrl(String newestAndroidUrl) {
        this.newestAndroidUrl = newestAndroidUrl;
    }

    public String getNewestIosWhatsNew() {
        return newestIosWhatsNew;
    }

    public void setNewestIosWhatsNew(String newestIosWhatsNew) {
        this.newestIosWhatsNew = newestIosWhatsNew;
    }

    public String getNewestAndroidWhatsNew() {
        return newestAndroidWhatsNew;
    }

    public void setNewestAndroidWhatsNew(String newestAndroidWhatsNew) {
        this.newestAndroidWhatsNew = newestAndroidWhatsNew;
    }

    public boolean isMaintaining() {
        return maintaining;
    }

    public void setMaintaining(boolean maintaining) {
        this.maintaining = maintaining;
    }

    public boolean isMustUpdate() {
        return mustUpdate;
    }

    public void setMustUpdate(boolean mustUpdate) {
        this.mustUpdate = mustUpdate;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public boolean isUserLogged() {
        return userLogged;
    }

    public void setUserLogged(boolean userLogged) {
        this.userLogged = userLogged;
    }

    public LoginInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(LoginInfo userInfo) {
        this.userInfo = userInfo;
    }
}
