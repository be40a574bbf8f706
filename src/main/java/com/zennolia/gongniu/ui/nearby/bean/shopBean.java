/*
 * Holds one shop record as text and loosely typed fields plus a numeric distance, and is the
 * element type of the shop list call that NearByShopAdapter reads for name, mddz and distance.
 * Accessors store and return values unchanged with no checks. Five fields are typed Object rather
 * than String, so their runtime type depends on whatever was stored in them.
 */
package com.zennolia.gongniu.ui.nearby.bean;

import java.io.Serializable;

/**
 * Java serialization succeeds only while each Object field holds null or a Serializable value; any
 * other value throws NotSerializableException when the record is written.
 */
public class shopBean implements Serializable{

    /**
     * Typed Object, so callers must check the value and cast it before using it as text.
     */
    private Object bz;
    private String createdate;
    private String xq;
    /**
     * NearByShopAdapter shows this value as the address line of each row.
     */
    private String mddz;
    private Object is_locked;
    private String lastmodifydate;
    private String currency;
    private String id;
    /**
     * Shown after the row number; a null name is concatenated as "null", so the first row would
     * read "1.null".
     */
    private String name;
    private String zt;
    private String lastmodifybyid;
    private String dzzb;
    private Object recordtype;
    private String createbyid;
    private String dyjxs;
    private String spzt;
    private String sf;
    private String ownerid;
    private String isDeleted;
    private String CCObjectAPI;
    private Object isLocked;
    private String cs;
    /**
     * is_deleted and isDeleted are separate String fields, while is_locked and isLocked are
     * separate Object fields, so setting one of a pair never changes the other.
     */
    private String is_deleted;
    private String lxdh;
    private String dyqyry;
    /**
     * Typed Object here but String in assetsBean, so the two records' values are not
     * interchangeable without a cast.
     */
    private Object lbsaddress;
    private String mdbh;
    private String bsc;
    private String mdfzr;

    /**
     * The distance accessors come before the field's declaration, which Java allows; the value
     * returned is the raw double.
     */
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Defaults to 0.0; the adapter treats only exactly -1 as missing, so an unset distance shows
     * as "0.0m".
     */
    private double distance;

    public String getMdfzr() {
        return mdfzr;
    }

    public void setMdfzr(String mdfzr) {
        this.mdfzr = mdfzr;
    }

    /**
     * Returns the stored Object as is; casting it to String throws ClassCastException if another
     * type was stored.
     */
    public Object getBz() {
        return bz;
    }

    public void setBz(Object bz) {
        this.bz = bz;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getXq() {
        return xq;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }

    public String getMddz() {
        return mddz;
    }

    public void setMddz(String mddz) {
        this.mddz = mddz;
    }

    public Object getIs_locked() {
        return is_locked;
    }

    public void setIs_locked(Object is_locked) {
        this.is_locked = is_locked;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getLastmodifybyid() {
        return lastmodifybyid;
    }

    public void setLastmodifybyid(String lastmodifybyid) {
        this.lastmodifybyid = lastmodifybyid;
    }

    public String getDzzb() {
        return dzzb;
    }

    public void setDzzb(String dzzb) {
        this.dzzb = dzzb;
    }

    public Object getRecordtype() {
        return recordtype;
    }

    public void setRecordtype(Object recordtype) {
        this.recordtype = recordtype;
    }

    public String getCreatebyid() {
        return createbyid;
    }

    public void setCreatebyid(String createbyid) {
        this.createbyid = createbyid;
    }

    public String getDyjxs() {
        return dyjxs;
    }

    public void setDyjxs(String dyjxs) {
        this.dyjxs = dyjxs;
    }

    public String getSpzt() {
        return spzt;
    }

    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }

    public String getSf() {
        return sf;
    }

    public void setSf(String sf) {
        this.sf = sf;
    }

    public String getOwnerid() {
        return ownerid;
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getCCObjectAPI() {
        return CCObjectAPI;
    }

    public void setCCObjectAPI(String CCObjectAPI) {
        this.CCObjectAPI = CCObjectAPI;
    }

    /**
     * Returns an Object, so a cast to Boolean or String throws ClassCastException if the stored
     * value has another type.
     */
    public Object getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(Object isLocked) {
        this.isLocked = isLocked;
    }

    public String getCs() {
        return cs;
    }

    public void setCs(String cs) {
        this.cs = cs;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public String getDyqyry() {
        return dyqyry;
    }

    public void setDyqyry(String dyqyry) {
        this.dyqyry = dyqyry;
    }

    public Object getLbsaddress() {
        return lbsaddress;
    }

    public void setLbsaddress(Object lbsaddress) {
        this.lbsaddress = lbsaddress;
    }

    public String getMdbh() {
        return mdbh;
    }

    public void setMdbh(String mdbh) {
        this.mdbh = mdbh;
    }

    public String getBsc() {
        return bsc;
    }

    public void setBsc(String bsc) {
        this.bsc = bsc;
    }
}
