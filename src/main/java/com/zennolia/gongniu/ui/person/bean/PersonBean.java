/*
 * Holds one record from the jxsryxx page query; Gson fills it from each object of the response's
 * "data" array by matching field names to keys. The list adapter reads name, sjh and zt, and
 * PersonListFragment's filter uses the ssjxs and zt columns. The class is Serializable so
 * PersonListFragment can hand a whole instance to PersonDetailActivity as an Intent extra.
 */
package com.zennolia.gongniu.ui.person.bean;

import java.io.Serializable;

/**
 * Getters and setters pass values straight through with no checks, so any field is null when its
 * key is absent from the JSON.
 */
public class PersonBean implements Serializable{

    private String ssjxsccname;
    /**
     * Declared as Object, so Gson accepts whatever JSON value arrives: a string, number, boolean,
     * nested object or null.
     */
    private Object lbsaddress;
    private String createbyid;
    private String beizhu;
    /**
     * Also Object-typed, so Gson stores a JSON object here as a map rather than as a typed bean.
     */
    private Object recordtypeccname;
    private String zw;
    /**
     * Status text shown in the row's tv_status; PersonListFragment filters on this same column by
     * value.
     */
    private String zt;
    private String ownerid;
    private String lastmodifybyidccname;
    private Object recordtype;
    private String id;
    /**
     * The capitalised name is matched exactly as written, so the JSON key must use the same
     * spelling for Gson to fill it.
     */
    private String CCObjectAPI;
    private String bm;
    private String name;
    private String lastmodifydate;
    private String currency;
    private String createbyidccname;
    /**
     * Compared in PersonListFragment's filter with the value from SpInfo.getJxsId.
     */
    private String ssjxs;
    private String lastmodifybyid;
    private String owneridccname;
    private String sjh;
    private String createdate;

    public String getSsjxsccname() {
        return ssjxsccname;
    }

    public void setSsjxsccname(String ssjxsccname) {
        this.ssjxsccname = ssjxsccname;
    }

    public Object getLbsaddress() {
        return lbsaddress;
    }

    public void setLbsaddress(Object lbsaddress) {
        this.lbsaddress = lbsaddress;
    }

    public String getCreatebyid() {
        return createbyid;
    }

    public void setCreatebyid(String createbyid) {
        this.createbyid = createbyid;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public Object getRecordtypeccname() {
        return recordtypeccname;
    }

    public void setRecordtypeccname(Object recordtypeccname) {
        this.recordtypeccname = recordtypeccname;
    }

    public String getZw() {
        return zw;
    }

    public void setZw(String zw) {
        this.zw = zw;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getOwnerid() {
        return ownerid;
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }

    public String getLastmodifybyidccname() {
        return lastmodifybyidccname;
    }

    public void setLastmodifybyidccname(String lastmodifybyidccname) {
        this.lastmodifybyidccname = lastmodifybyidccname;
    }

    public Object getRecordtype() {
        return recordtype;
    }

    public void setRecordtype(Object recordtype) {
        this.recordtype = recordtype;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCCObjectAPI() {
        return CCObjectAPI;
    }

    public void setCCObjectAPI(String CCObjectAPI) {
        this.CCObjectAPI = CCObjectAPI;
    }

    public String getBm() {
        return bm;
    }

    public void setBm(String bm) {
        this.bm = bm;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastmodifydate() {
        return lastmodifydate;
    }

    public void setLastmodifydate(String lastmodifydate) {
        this.lastmodifydate = lastmodifydate;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCreatebyidccname() {
        return createbyidccname;
    }

    public void setCreatebyidccname(String createbyidccname) {
        this.createbyidccname = createbyidccname;
    }

    public String getSsjxs() {
        return ssjxs;
    }

    public void setSsjxs(String ssjxs) {
        this.ssjxs = ssjxs;
    }

    public String getLastmodifybyid() {
        return lastmodifybyid;
    }

    public void setLastmodifybyid(String lastmodifybyid) {
        this.lastmodifybyid = lastmodifybyid;
    }

    public String getOwneridccname() {
        return owneridccname;
    }

    public void setOwneridccname(String owneridccname) {
        this.owneridccname = owneridccname;
    }

    public String getSjh() {
        return sjh;
    }

    public void setSjh(String sjh) {
        this.sjh = sjh;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }
}
