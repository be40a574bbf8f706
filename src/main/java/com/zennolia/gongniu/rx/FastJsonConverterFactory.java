/*
 * Gives Retrofit a FastJsonResponseBodyConverter for every answer type it asks about; the
 * annotations are not consulted.
 */
package com.zennolia.gongniu.rx;

import com.squareup.okhttp.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit.Converter;

/**
 * Hands Retrofit the fastjson converter for the answers it reads.
 */
public class FastJsonConverterFactory extends Converter.Factory {

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> fromResponseBody(Type type, Annotation[] annotations) {
        // A new converter is built on each call, bound to the requested type, so each answer is
        // read into the type its call declares.
        return new FastJsonResponseBodyConverter<>(type);
    }
}
