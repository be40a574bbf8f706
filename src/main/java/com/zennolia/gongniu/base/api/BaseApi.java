/*
 * Retrofit interface whose BaseLogin posts each map entry as a form-encoded field to the path "?"
 * and emits the parsed BaseLoginBean.
 */
package com.zennolia.gongniu.base.api;

import com.zennolia.gongniu.base.bean.BaseLoginBean;

import java.util.Map;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

/**
 * 简述：@请求类 请求登录接口。<br/>
 */
public interface BaseApi {
    @FormUrlEncoded
    @POST("?")
    Observable<BaseLoginBean> BaseLogin(@FieldMap Map<String, String> map);
}
