package com.zennolia.gongniu.bean;

/**
 * One entry of a filter menu: the label shown and the option number passed to reShopView.
 */
public class TypeBean {
    private String name;
    private int position;

    public TypeBean(String name, int position) {
        this.name = name;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }
}
