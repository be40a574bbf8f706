/*
 * Builds one Retrofit on first use and hands out typed service proxies from it, so every API
 * interface shares the base address, converter and call adapter.
 */
package com.zennolia.gongniu.utils;

import com.zennolia.gongniu.rx.FastJsonConverterFactory;

import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

/**
 * Retrofit on the CRM server: answers read with fastjson, calls as RxJava Observables.
 */
public class ApiUtil {
    private static ApiUtil instance;
    private final Retrofit retrofit;

    private ApiUtil() {
        retrofit = new Retrofit.Builder()
                .baseUrl(Contans.BASE_URL)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * synchronized so two threads asking at first use still get the same instance.
     */
    public static synchronized ApiUtil getInstance() {
        if (instance == null) {
            instance = new ApiUtil();
        }
        return instance;
    }

    public <T> T createRetrofitApi(Class<T> service) {
        // Each call makes a new proxy of the given interface, backed by the shared Retrofit.
        return retrofit.create(service);
    }
}
