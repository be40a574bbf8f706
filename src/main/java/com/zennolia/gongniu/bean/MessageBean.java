/*
 * Read-only view of a notification with six String fields, as the comments below list. There are
 * no setters or constructors, so every getter returns null unless the fields are filled
 * reflectively.
 */
package com.zennolia.gongniu.bean;

public class MessageBean {
//    id :			//通知id
//    gnmk:			//功能模块
//    tzlx:			//通知类型
//    jlid:			//记录id
//    tzsj:			//通知时间
//    isyd:			//是否已读

    private String id;
    private String gnmk;
    private String tzlx;
    private String jlid;
    private String tzsj;
    private String isyd;




    public String getId() {
        return id;
    }



    public String getGnmk() {
        return gnmk;
    }


    public String getTzlx() {
        return tzlx;
    }


    public String getJlid() {
        return jlid;
    }



    public String getTzsj() {
        return tzsj;
    }


    /**
     * Read status is kept as text, not a boolean, so callers compare strings.
     */
    public String getIsyd() {
        return isyd;
    }

}
