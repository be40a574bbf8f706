package com.zennolia.gongniu.base;

import java.util.List;

/**
 * A query answer as Retrofit reads it: the rows in data (fastjson fills them through the setter).
 */
public class BaseListEntity<T> {
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
