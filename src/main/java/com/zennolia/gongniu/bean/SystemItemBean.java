/*
 * Holds a name, a code and a last-used flag set once in the constructor; only getters exist, so no
 * method changes them afterward.
 */
package com.zennolia.gongniu.bean;

public class SystemItemBean {
    private String name;
    private String code;
    private boolean lastUsed;

    public SystemItemBean(String name, String code, boolean lastUsed) {
        this.name = name;
        this.code = code;
        this.lastUsed = lastUsed;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public boolean isLastUsed() {
        return lastUsed;
    }
}
