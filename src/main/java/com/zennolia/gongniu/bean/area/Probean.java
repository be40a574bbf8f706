package com.zennolia.gongniu.bean.area;

/**
 * One ssx row (province, city or county).
 */
public class Probean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
