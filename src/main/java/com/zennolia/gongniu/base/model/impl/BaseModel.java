/*
 * Model that gets the login API from ApiUtil and forwards the request map to its BaseLogin call.
 */
package com.zennolia.gongniu.base.model.impl;

import com.zennolia.gongniu.base.api.BaseApi;
import com.zennolia.gongniu.base.bean.BaseLoginBean;
import com.zennolia.gongniu.base.model.IBaseModel;
import com.zennolia.gongniu.utils.ApiUtil;

import java.util.Map;

import rx.Observable;

public class BaseModel implements IBaseModel {
    private BaseApi api;
    /**
     * Returns the stored api when set, otherwise builds one without storing it; getBaseLoginData
     * stores it for reuse.
     */
    public BaseApi ApiInstance(){
        if(api!=null){
            return api;
        }
        return ApiUtil.getInstance().createRetrofitApi(BaseApi.class);
    }


    @Override
    public Observable<BaseLoginBean> getBaseLoginData(Map<String, String> map) {
        api = ApiInstance();
        return api.BaseLogin(map);
    }

}
