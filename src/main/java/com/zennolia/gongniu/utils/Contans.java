package com.zennolia.gongniu.utils;

/**
 * Server addresses and shared constants. The one setting is the system property
 * {@code gongniu.server}, the root address of the CRM server (default: this machine's loopback).
 */
public class Contans {
    public static String SERVER = System.getProperty("gongniu.server", "http://127.0.0.1:8180/");
    /** the CRM service: form POSTs, dispatched by serviceName */
    public static String BASE_URL = SERVER + "api/";
    /** multipart image upload */
    public static String IMG_URL_POST = SERVER + "upload";
    /** rows in one page of a page query */
    public static String pageSize = "10";
    public static String errInfo = "服务器或网络故障";
}
