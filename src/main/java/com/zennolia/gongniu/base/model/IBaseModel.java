/*
 * Model contract that turns request parameters into an Observable of login data.
 */
package com.zennolia.gongniu.base.model;

import com.zennolia.gongniu.base.bean.BaseLoginBean;

import java.util.Map;

import rx.Observable;

public interface IBaseModel {
    Observable<BaseLoginBean> getBaseLoginData(Map<String,String> map);

}
