package com.zennolia.gongniu.bean;

/**
 * One entry of the ids list an insert answers with; id is the new record's id.
 */
public class ChangeIdsBean {
    private String id;

    public String getId() {
        return id;
    }
}
