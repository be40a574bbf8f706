package com.zennolia.gongniu.bean;

/**
 * Row of a mendian id lookup (select m.id id from mendian m …).
 */
public class SearchMdInfo {
    private String id;

    public String getId() {
        return id;
    }
}
