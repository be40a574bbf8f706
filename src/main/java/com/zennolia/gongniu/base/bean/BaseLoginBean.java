package com.zennolia.gongniu.base.bean;

/**
 * The clogin answer as Retrofit reads it (fastjson fills it through the setters).
 */
public class BaseLoginBean {
    private boolean result;
    private String binding;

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
}
