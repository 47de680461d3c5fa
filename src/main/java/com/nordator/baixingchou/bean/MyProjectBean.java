/*
 * Pairs a count with a list of ProjectBean rows. count is its own field and is not derived from
 * the list's size.
 */
package com.nordator.baixingchou.bean;

import java.util.List;

/**
 * My projects.
 */
public class MyProjectBean {
    private int count;
    private List<ProjectBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ProjectBean> getList() {
        return list;
    }

    public void setList(List<ProjectBean> list) {
        this.list = list;
    }
}
