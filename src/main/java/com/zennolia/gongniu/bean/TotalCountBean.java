package com.zennolia.gongniu.bean;

/**
 * Row of a select count(*) as count … query.
 */
public class TotalCountBean {
    private int count;

    public int getCount() {
        return count;
    }
}
