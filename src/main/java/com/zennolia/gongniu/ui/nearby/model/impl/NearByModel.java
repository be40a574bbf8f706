/*
 * Supplies nearby data by passing each query map to a Retrofit API interface built through
 * ApiUtil, then returning that call's Observable unchanged.
 */
package com.zennolia.gongniu.ui.nearby.model.impl;

import com.zennolia.gongniu.base.BaseListEntity;
import com.zennolia.gongniu.ui.nearby.api.NearByApi;
import com.zennolia.gongniu.ui.nearby.bean.assetsBean;
import com.zennolia.gongniu.ui.nearby.bean.shopBean;
import com.zennolia.gongniu.ui.nearby.model.INearByModel;
import com.zennolia.gongniu.utils.ApiUtil;

import java.util.Map;

import rx.Observable;

public class NearByModel implements INearByModel {
    private NearByApi api;

    /**
     * Returns the stored api when it is set and otherwise builds a new one. Both query methods
     * save the result back into api, so the proxy is built on the first query and reused after
     * that.
     */
    public NearByApi ApiInstance(){
        if (api != null)
            return api;
        return ApiUtil.getInstance().createRetrofitApi(NearByApi.class);
    }

    @Override
    public Observable<BaseListEntity<shopBean>> inquireShopData(Map<String, String> map){
        api = ApiInstance();
        return api.inquireShopData(map);
    }

    @Override
    public Observable<BaseListEntity<assetsBean>> inquireAssetsData(Map<String, String> map) {
        api = ApiInstance();
        return api.inquireAssetsData(map);
    }
}
