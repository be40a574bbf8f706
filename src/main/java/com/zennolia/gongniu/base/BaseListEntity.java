package com.zennolia.gongniu.base;

import java.util.List;

/**
 * A query answer as Retrofit reads it: result, returnInfo and the rows in data.
 */
public class BaseListEntity<T> {
    private boolean result;
    private String returnInfo;
    private List<T> data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getReturnInfo() {
        return returnInfo;
    }

    public void setReturnInfo(String returnInfo) {
        this.returnInfo = returnInfo;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
