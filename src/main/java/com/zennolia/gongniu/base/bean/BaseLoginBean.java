package com.zennolia.gongniu.base.bean;

/**
 * The clogin answer as Retrofit reads it.
 */
public class BaseLoginBean {
    private boolean result;
    private String binding;
    private String returnInfo;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getBinding() {
        return binding;
    }

    public void setBinding(String binding) {
        this.binding = binding;
    }

    public String getReturnInfo() {
        return returnInfo;
    }

    public void setReturnInfo(String returnInfo) {
        this.returnInfo = returnInfo;
    }
}
