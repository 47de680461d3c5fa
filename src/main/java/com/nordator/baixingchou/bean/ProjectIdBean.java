/*
 * Wraps the single itemId string an answer returns for a project.
 */
package com.nordator.baixingchou.bean;

/**
 * Id of a project.
 */
public class ProjectIdBean {
    private String itemId;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
