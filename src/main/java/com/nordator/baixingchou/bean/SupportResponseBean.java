/*
 * Wraps one batch of support results: a count, a nexttime string and the list of SupportListBean
 * entries.
 */
package com.nordator.baixingchou.bean;

import java.util.List;

public class SupportResponseBean {

    private int count;
    private String nexttime;
    /**
     * list stays null until it is set, and nothing here ties its size to count.
     */
    private List<SupportListBean> list;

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

    public List<SupportListBean> getList() {
        return list;
    }

    public void setList(List<SupportListBean> list) {
        this.list = list;
    }
}
