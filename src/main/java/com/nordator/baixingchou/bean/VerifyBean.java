/*
 * Holds a project's saved verification: the to* name and id with its images, a disease string, the
 * hp* name, province and city, and the hpCertificate images. Every member is a plain get/set pair
 * with no checks, so unset strings and lists stay null.
 */
package com.nordator.baixingchou.bean;

import java.util.List;

/**
 * Saved verification of a project.
 */
public class VerifyBean {
    private String toName;
    /**
     * toId is a String, so letters or leading zeros in an id survive.
     */
    private String toId;
    private List<ImgBean> toIdImg;
    private String disease;
    private String hpName;
    private String hpProvince;
    private String hpCity;
    /**
     * Both image lists hold ImgBean entries, each with its own url and bgurl.
     */
    private List<ImgBean> hpCertificate;

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public List<ImgBean> getToIdImg() {
        return toIdImg;
    }

    public void setToIdImg(List<ImgBean> toIdImg) {
        this.toIdImg = toIdImg;
    }

    public String getDisease() {
        return disease;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public String getHpName() {
        return hpName;
    }

    public void setHpName(String hpName) {
        this.hpName = hpName;
    }

    public String getHpProvince() {
        return hpProvince;
    }

    public void setHpProvince(String hpProvince) {
        this.hpProvince = hpProvince;
    }

    public String getHpCity() {
        return hpCity;
    }

    public void setHpCity(String hpCity) {
        this.hpCity = hpCity;
    }

    public List<ImgBean> getHpCertificate() {
        return hpCertificate;
    }

    public void setHpCertificate(List<ImgBean> hpCertificate) {
        this.hpCertificate = hpCertificate;
    }
}
