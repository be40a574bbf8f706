/*
 * Declares two form-encoded POST calls that each send a caller-built parameter map and return a
 * shop or asset list wrapped in BaseListEntity.
 */
package com.zennolia.gongniu.ui.nearby.api;

import com.zennolia.gongniu.base.BaseListEntity;
import com.zennolia.gongniu.ui.nearby.bean.assetsBean;
import com.zennolia.gongniu.ui.nearby.bean.shopBean;

import java.util.Map;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

public interface NearByApi {
    /**
     * Each map entry becomes one form field, and no request is sent until the returned Observable
     * is subscribed to.
     */
    @FormUrlEncoded
    @POST("?")
    Observable<BaseListEntity<shopBean>> inquireShopData(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("?")
    Observable<BaseListEntity<assetsBean>> inquireAssetsData(@FieldMap Map<String, String> params);
}
