/*
 * Holds count, a nexttime string and one list of ProveBean. nexttime stays text, and nothing here
 * checks count against the list's size.
 */
package com.nordator.baixingchou.bean;

import java.util.List;

/**
 * One page of proofs.
 */
public class ProveListBean {
    private int count;
    private String nexttime;
    private List<ProveBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getNexttime() {
        return nexttime;
    }

    public void setNexttime(String nexttime) {
        this.nexttime = nexttime;
    }

    public List<ProveBean> getList() {
        return list;
    }

    public void setList(List<ProveBean> list) {
        this.list = list;
    }
}
