package com.zennolia.gongniu.bean;

/**
 * Row of the count of assets not yet inventoried in the current jxszcpdrw tasks (column wpdsl).
 */
public class RwNumBean {
    private int wpdsl;

    public int getWpdsl() {
        return wpdsl;
    }
}
