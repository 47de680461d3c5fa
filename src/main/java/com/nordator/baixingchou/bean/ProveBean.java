/*
 * Holds one proof entry with avatar, prName, prRelation, content, an ID and an add time, all
 * strings with plain getters and setters.
 */
package com.nordator.baixingchou.bean;

public class ProveBean {
    private String avatar;
    private String prName;
    private String prRelation;
    private String content;
    /**
     * proveId is a String, unlike the int timelineId used by the timeline adapter, so it must be
     * compared with equals rather than ==. addtime is also kept as text and is not parsed here.
     */
    private String proveId;
    private String addtime;

    public String getProveId() {
        return proveId;
    }

    public void setProveId(String proveId) {
        this.proveId = proveId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPrName() {
        return prName;
    }

    public void setPrName(String prName) {
        this.prName = prName;
    }

    public String getPrRelation() {
        return prRelation;
    }

    public void setPrRelation(String prRelation) {
        this.prRelation = prRelation;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
