/*
 * Carries one record as a mutable bean with a getter and setter per field and no other logic.
 * Every field is either a String or an untyped Object, each null until set, and no setter checks
 * or converts its argument. Because it is Serializable, an instance can be stored in a Bundle or
 * an Intent extra and rebuilt from Java serialization.
 */
package com.zennolia.gongniu.ui.assadmin.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it and makes data serialized before the change fail to deserialize.
 */
public class MarketBean implements Serializable{

    private String jxsbm;
    private String createbyid;
    private String createdate;
    private String gljxsccname;
    private String owneridccname;
    private String ownerid;
    private String lastmodifydate;
    /**
     * Unlike the other fields this name starts in upper case, and its accessors keep that exact
     * spelling; renaming the field or accessors alters the serialized form and any code that
     * reaches it by name.
     */
    private String CCObjectAPI;
    private String currency;
    /**
     * Stored as text, so comparing ids must use equals rather than ==.
     */
    private String id;
    private String lastmodifybyidccname;
    private String gljxs;
    private String zyscmc;
    private String name;
    /**
     * Typed Object, so any value can be stored here; code reading it must check the runtime type
     * before casting, and serialization of the bean fails if the stored value is not itself
     * Serializable.
     */
    private Object recordtypeccname;
    /**
     * Also typed Object, with the same rules: callers check its type before use, and a
     * non-Serializable value here breaks serializing the whole bean.
     */
    private Object lbsaddress;
    private String lastmodifybyid;
    private String createbyidccname;
    /**
     * Object-typed like recordtypeccname and lbsaddress, so the same type checks and Serializable
     * limit apply.
     */
    private Object recordtype;

    public String getJxsbm() {
        return jxsbm;
    }

    public void setJxsbm(String jxsbm) {
        this.jxsbm = jxsbm;
    }

    public String getCreatebyid() {
        return createbyid;
    }

    public void setCreatebyid(String createbyid) {
        this.createbyid = createbyid;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getGljxsccname() {
        return gljxsccname;
    }

    public void setGljxsccname(String gljxsccname) {
        this.gljxsccname = gljxsccname;
    }

    public String getOwneridccname() {
        return owneridccname;
    }

    public void setOwneridccname(String owneridccname) {
        this.owneridccname = owneridccname;
    }

    public String getOwnerid() {
        return ownerid;
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }

    public String getLastmodifydate() {
        return lastmodifydate;
    }

    public void setLastmodifydate(String lastmodifydate) {
        this.lastmodifydate = lastmodifydate;
    }

    /**
     * Returns the field as stored; it may be null, as may every getter here, since no constructor
     * sets defaults.
     */
    public String getCCObjectAPI() {
        return CCObjectAPI;
    }

    public void setCCObjectAPI(String CCObjectAPI) {
        this.CCObjectAPI = CCObjectAPI;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLastmodifybyidccname() {
        return lastmodifybyidccname;
    }

    public void setLastmodifybyidccname(String lastmodifybyidccname) {
        this.lastmodifybyidccname = lastmodifybyidccname;
    }

    public String getGljxs() {
        return gljxs;
    }

    public void setGljxs(String gljxs) {
        this.gljxs = gljxs;
    }

    public String getZyscmc() {
        return zyscmc;
    }

    public void setZyscmc(String zyscmc) {
        this.zyscmc = zyscmc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getRecordtypeccname() {
        return recordtypeccname;
    }

    public void setRecordtypeccname(Object recordtypeccname) {
        this.recordtypeccname = recordtypeccname;
    }

    public Object getLbsaddress() {
        return lbsaddress;
    }

    public void setLbsaddress(Object lbsaddress) {
        this.lbsaddress = lbsaddress;
    }

    public String getLastmodifybyid() {
        return lastmodifybyid;
    }

    public void setLastmodifybyid(String lastmodifybyid) {
        this.lastmodifybyid = lastmodifybyid;
    }

    public String getCreatebyidccname() {
        return createbyidccname;
    }

    public void setCreatebyidccname(String createbyidccname) {
        this.createbyidccname = createbyidccname;
    }

    public Object getRecordtype() {
        return recordtype;
    }

    public void setRecordtype(Object recordtype) {
        this.recordtype = recordtype;
    }
}
