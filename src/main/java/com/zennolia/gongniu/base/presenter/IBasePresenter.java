/*
 * Presenter contract that starts a login data request from parameters.
 */
package com.zennolia.gongniu.base.presenter;

import java.util.Map;

public interface IBasePresenter {
    void getBaseLoginData(Map<String,String> map);
}
