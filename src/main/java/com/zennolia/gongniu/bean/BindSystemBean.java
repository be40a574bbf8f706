/*
 * Bean holding a single id, exposed through a getter with no setter.
 */
package com.zennolia.gongniu.bean;

public class BindSystemBean {

    private String id;

    public String getId() {
        return id;
    }

}
