/*
 * Plain data holder for a project's payee: a withdraw amount and status, popup texts, the to* and
 * rc* identity strings, five bank strings and three ImgBean lists. Every member is a get/set pair
 * with no checks or conversion, so the amount stays a whole number and each list is null when its
 * key is absent.
 */
package com.nordator.baixingchou.bean;

import java.util.List;

/**
 * Payee of a project. withdrawMoney is in fen.
 */
public class PayeeBean {
    /**
     * Shown in yuan by dividing by 100, for example 12345 gives 123.45. The int ceiling is
     * 2147483647.
     */
    private int withdrawMoney;
    /**
     * A plain int that defaults to 0 when its key is absent, so a 0 cannot be told apart from a
     * missing value.
     */
    private int status;
    /**
     * A list of strings that may be empty or null.
     */
    private List<String> popups;
    private String toName;
    private String toId;
    private String rcRelation;
    private String rcName;
    private String rcId;
    private String rcPhone;
    private String bankUser;
    private String bankName;
    /**
     * bankNumber is a String, so leading zeros and long digit runs survive where a numeric type
     * would drop or overflow them.
     */
    private String bankNumber;
    private String bankProvince;
    private String bankCity;
    /**
     * Each of the three image lists holds ImgBean entries whose url and bgurl load separately.
     */
    private List<ImgBean> rcIdImg;
    private List<ImgBean> rcFamilyImg;
    private List<ImgBean> rcMarryImg;

    public int getWithdrawMoney() {
        return withdrawMoney;
    }

    public void setWithdrawMoney(int withdrawMoney) {
        this.withdrawMoney = withdrawMoney;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getPopups() {
        return popups;
    }

    public void setPopups(List<String> popups) {
        this.popups = popups;
    }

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

    public String getRcRelation() {
        return rcRelation;
    }

    public void setRcRelation(String rcRelation) {
        this.rcRelation = rcRelation;
    }

    public String getRcName() {
        return rcName;
    }

    public void setRcName(String rcName) {
        this.rcName = rcName;
    }

    public String getRcId() {
        return rcId;
    }

    public void setRcId(String rcId) {
        this.rcId = rcId;
    }

    public String getRcPhone() {
        return rcPhone;
    }

    public void setRcPhone(String rcPhone) {
        this.rcPhone = rcPhone;
    }

    public String getBankUser() {
        return bankUser;
    }

    public void setBankUser(String bankUser) {
        this.bankUser = bankUser;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public String getBankProvince() {
        return bankProvince;
    }

    public void setBankProvince(String bankProvince) {
        this.bankProvince = bankProvince;
    }

    public String getBankCity() {
        return bankCity;
    }

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }

    public List<ImgBean> getRcIdImg() {
        return rcIdImg;
    }

    public void setRcIdImg(List<ImgBean> rcIdImg) {
        this.rcIdImg = rcIdImg;
    }

    public List<ImgBean> getRcFamilyImg() {
        return rcFamilyImg;
    }

    public void setRcFamilyImg(List<ImgBean> rcFamilyImg) {
        this.rcFamilyImg = rcFamilyImg;
    }

    public List<ImgBean> getRcMarryImg() {
        return rcMarryImg;
    }

    public void setRcMarryImg(List<ImgBean> rcMarryImg) {
        this.rcMarryImg = rcMarryImg;
    }
}
