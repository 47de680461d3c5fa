/*
 * Holds a withdrawal item, with its string ID and two int amounts, realMoney and finalMoney, each
 * behind a plain getter and setter; unset amounts read as 0.
 */
package com.nordator.baixingchou.bean;

public class WithdrawBean {
    private String itemId;
    private int realMoney;
    private int finalMoney;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getRealMoney() {
        return realMoney;
    }

    public void setRealMoney(int realMoney) {
        this.realMoney = realMoney;
    }

    public int getFinalMoney() {
        return finalMoney;
    }

    public void setFinalMoney(int finalMoney) {
        this.finalMoney = finalMoney;
    }
}
