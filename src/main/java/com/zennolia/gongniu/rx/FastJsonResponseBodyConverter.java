/*
 * Converts a Retrofit response body into an object of the target type. It reads the body as UTF-8
 * text and parses it with fastjson. Any failure while reading or parsing is printed, the readers
 * are closed, and an IOException is thrown.
 */
package com.zennolia.gongniu.rx;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.ResponseBody;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import retrofit.Converter;

public class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody,T> {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private Type type;

    public FastJsonResponseBodyConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody body) throws IOException {

        InputStreamReader inputStreamReader   = null;
        BufferedReader    bufferedReader = null;
        try {
            inputStreamReader = new InputStreamReader(body.byteStream(), UTF_8);
            bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();
            String line;
            // readLine strips line terminators, so the lines are joined without breaks; a body
            // split as "{" and "\"a\":1}" becomes {"a":1}, which parses the same.
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            return JSON.parseObject(sb.toString(), type);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(inputStreamReader!=null){
                try{
                    inputStreamReader.close();
                }catch (IOException e){}
            }
            if(bufferedReader!=null){
                try {
                    bufferedReader.close();
                }catch (IOException e){}
            }
        }
        // Reached only when the try block threw, because a successful parse returns from inside
        // it.
        throw new IOException("unreadable response body");
    }
}
