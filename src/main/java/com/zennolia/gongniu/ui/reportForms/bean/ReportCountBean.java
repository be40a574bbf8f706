package com.zennolia.gongniu.ui.reportForms.bean;

/**
 * Row of a select count(*) as count … query, read by the fastjson converter (which fills it
 * through the setter).
 */
public class ReportCountBean {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
