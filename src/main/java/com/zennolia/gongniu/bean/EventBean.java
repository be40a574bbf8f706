package com.zennolia.gongniu.bean;

/**
 * EventBus message; msg names what changed ("shop", "project", "tomain" …).
 */
public class EventBean {
    private String msg;

    public EventBean(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
