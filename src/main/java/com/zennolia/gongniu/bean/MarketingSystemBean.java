/*
 * Holds a single yxxt_d string that has a getter but no setter, so it stays null unless the field
 * is written reflectively.
 */
package com.zennolia.gongniu.bean;

/**
 * 营销体系
 */
public class MarketingSystemBean {

    private String yxxt_d;


    public String getYxxt_d() {
        return yxxt_d;
    }
}
