/*
 * Serializable data holder whose getters and setters only return or assign a field, with no checks
 * or conversion. Most properties exist in two spellings, an upper-case field and a lower-case
 * field stored apart, so a value written through one accessor is not visible through its twin.
 * CCObjectAPI has only the upper-case form, while sszyscmc, spfkyy and xctp3 have only lower-case
 * forms. Compared with AreaBean, the currency fields here are String, while the DYGYS, DYGZJL,
 * LBSADDRESS and RECORDTYPE families are Object.
 */
package com.zennolia.gongniu.bean;

import java.io.Serializable;

/**
 * Because this class is Serializable, every value held when an instance is written must itself be
 * serializable, including whatever sits in the Object fields, or writeObject throws
 * NotSerializableException. With no serialVersionUID declared, the default one is computed from
 * the class structure, so adding or removing fields can make earlier serialized copies unreadable.
 */
public class AssAdminBean implements Serializable {

    /**
     * Upper-case fields are declared in alphabetical order, and each twin holds the same place in
     * the lower-case block below, which makes pairs easy to match.
     */
    private String CCObjectAPI;
    private String CREATEBYID;
    private String CREATEBYIDCCNAME;
    private String CREATEDATE;
    /**
     * String here, unlike the Object currency fields in AreaBean; copying a value across needs a
     * conversion.
     */
    private String CURRENCY;
    private String CZDD;
    private String CZLX;
    private String CZSJ;
    private String CZZB;
    /**
     * DYGYS and the other Object fields, fourteen across both spellings, are stored as handed in,
     * and readers must check the runtime type before casting.
     */
    private Object DYGYS;
    private Object DYGYSCCNAME;
    private Object DYGZJL;
    private Object DYGZJLCCNAME;
    private String DYJXS;
    private String DYJXSCCNAME;
    private String DYMENDIAN;
    private String DYMENDIANCCNAME;
    private String DYYXZC;
    private String DYYXZCCCNAME;
    private String ID;
    private String LASTMODIFYBYID;
    private String LASTMODIFYBYIDCCNAME;
    private String LASTMODIFYDATE;
    private Object LBSADDRESS;
    private String NAME;
    private String OWNERID;
    private String OWNERIDCCNAME;
    private String QKMS;
    private Object RECORDTYPE;
    private Object RECORDTYPECCNAME;
    private String SL;
    private String SPZT;
    private String XCTP1;
    private String XCTP2;
    /**
     * Last upper-case field; the upper-case block has no counterpart of spfkyy, sszyscmc or xctp3.
     */
    private String ZT;
    private String createbyid;
    private String createbyidccname;
    private String createdate;
    private String currency;
    private String czdd;
    private String czlx;
    private String czsj;
    private String czzb;
    private Object dygys;
    private Object dygysccname;
    private Object dygzjl;
    private Object dygzjlccname;
    private String dyjxs;
    private String dyjxsccname;
    private String dymendian;
    private String dymendianccname;
    private String dyyxzc;
    private String dyyxzcccname;
    private String id;
    private String lastmodifybyid;
    private String lastmodifybyidccname;
    private String lastmodifydate;
    private Object lbsaddress;
    private String name;
    private String ownerid;
    private String owneridccname;
    private String qkms;
    private Object recordtype;
    private Object recordtypeccname;
    private String sl;
    /**
     * spfkyy has no upper-case twin, so getSpfkyy is its only reader.
     */
    private String spfkyy;
    private String spzt;
    /**
     * sszyscmc likewise exists only in lower case.
     */
    private String sszyscmc;
    private String xctp1;
    private String xctp2;
    /**
     * The upper-case block stops at XCTP2, so a third value lives only here.
     */
    private String xctp3;
    private String zt;

    /**
     * Only accessor for sszyscmc; no other field is consulted when it is null.
     */
    public String getSszyscmc() {
        return sszyscmc;
    }

    public void setSszyscmc(String sszyscmc) {
        this.sszyscmc = sszyscmc;
    }

    public String getCZZB() {
        return CZZB;
    }

    public void setCZZB(String CZZB) {
        this.CZZB = CZZB;
    }

    public String getQKMS() {
        return QKMS;
    }

    public void setQKMS(String QKMS) {
        this.QKMS = QKMS;
    }

    /**
     * Reads the upper-case field only: after setLbsaddress(x) alone this returns null, while
     * getLbsaddress returns x.
     */
    public Object getLBSADDRESS() {
        return LBSADDRESS;
    }

    /**
     * Keeps the given reference, so later changes to a mutable argument are seen through the
     * getter and are written out when the bean is serialized.
     */
    public void setLBSADDRESS(Object LBSADDRESS) {
        this.LBSADDRESS = LBSADDRESS;
    }

    public String getCZLX() {
        return CZLX;
    }

    public void setCZLX(String CZLX) {
        this.CZLX = CZLX;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    /**
     * OWNERIDCCNAME and owneridccname are held apart, so code that fills only one leaves the other
     * getter returning null.
     */
    public String getOWNERIDCCNAME() {
        return OWNERIDCCNAME;
    }

    public void setOWNERIDCCNAME(String OWNERIDCCNAME) {
        this.OWNERIDCCNAME = OWNERIDCCNAME;
    }

    public String getOwneridccname() {
        return owneridccname;
    }

    public void setOwneridccname(String owneridccname) {
        this.owneridccname = owneridccname;
    }

    public String getLastmodifydate() {
        return lastmodifydate;
    }

    public void setLastmodifydate(String lastmodifydate) {
        this.lastmodifydate = lastmodifydate;
    }

    public String getQkms() {
        return qkms;
    }

    public void setQkms(String qkms) {
        this.qkms = qkms;
    }

    public Object getRECORDTYPECCNAME() {
        return RECORDTYPECCNAME;
    }

    public void setRECORDTYPECCNAME(Object RECORDTYPECCNAME) {
        this.RECORDTYPECCNAME = RECORDTYPECCNAME;
    }

    /**
     * DYMENDIANCCNAME pairs by spelling with dymendianccname, not with DYMENDIAN; all four fields
     * are independent.
     */
    public String getDYMENDIANCCNAME() {
        return DYMENDIANCCNAME;
    }

    public void setDYMENDIANCCNAME(String DYMENDIANCCNAME) {
        this.DYMENDIANCCNAME = DYMENDIANCCNAME;
    }

    public String getOWNERID() {
        return OWNERID;
    }

    public void setOWNERID(String OWNERID) {
        this.OWNERID = OWNERID;
    }

    /**
     * getID and getId differ only in case and are distinct Java methods over separate fields;
     * after only setId("7"), getID() returns null.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getDYYXZCCCNAME() {
        return DYYXZCCCNAME;
    }

    public void setDYYXZCCCNAME(String DYYXZCCCNAME) {
        this.DYYXZCCCNAME = DYYXZCCCNAME;
    }

    public String getCREATEBYIDCCNAME() {
        return CREATEBYIDCCNAME;
    }

    public void setCREATEBYIDCCNAME(String CREATEBYIDCCNAME) {
        this.CREATEBYIDCCNAME = CREATEBYIDCCNAME;
    }

    public Object getDYGZJL() {
        return DYGZJL;
    }

    public void setDYGZJL(Object DYGZJL) {
        this.DYGZJL = DYGZJL;
    }

    public String getDymendian() {
        return dymendian;
    }

    public void setDymendian(String dymendian) {
        this.dymendian = dymendian;
    }

    public Object getRecordtype() {
        return recordtype;
    }

    public void setRecordtype(Object recordtype) {
        this.recordtype = recordtype;
    }

    /**
     * ZT and zt are separate fields; setting ZT through setZT leaves getZt returning its earlier
     * value.
     */
    public String getZT() {
        return ZT;
    }

    public void setZT(String ZT) {
        this.ZT = ZT;
    }

    public String getSl() {
        return sl;
    }

    public void setSl(String sl) {
        this.sl = sl;
    }

    /**
     * Upper-case DYJXS is independent of dyjxs and of both DYJXSCCNAME fields; each of the four is
     * set only through its own setter.
     */
    public String getDYJXS() {
        return DYJXS;
    }

    public void setDYJXS(String DYJXS) {
        this.DYJXS = DYJXS;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public Object getRECORDTYPE() {
        return RECORDTYPE;
    }

    public void setRECORDTYPE(Object RECORDTYPE) {
        this.RECORDTYPE = RECORDTYPE;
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

    public Object getDYGYS() {
        return DYGYS;
    }

    public void setDYGYS(Object DYGYS) {
        this.DYGYS = DYGYS;
    }

    public String getOwnerid() {
        return ownerid;
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }

    public String getDyyxzc() {
        return dyyxzc;
    }

    public void setDyyxzc(String dyyxzc) {
        this.dyyxzc = dyyxzc;
    }

    /**
     * Lower-case czdd is read here; CZDD, set through setCZDD, is a separate field.
     */
    public String getCzdd() {
        return czdd;
    }

    public void setCzdd(String czdd) {
        this.czdd = czdd;
    }

    public Object getDYGZJLCCNAME() {
        return DYGZJLCCNAME;
    }

    public void setDYGZJLCCNAME(Object DYGZJLCCNAME) {
        this.DYGZJLCCNAME = DYGZJLCCNAME;
    }

    public String getCzlx() {
        return czlx;
    }

    public void setCzlx(String czlx) {
        this.czlx = czlx;
    }

    public String getCzzb() {
        return czzb;
    }

    public void setCzzb(String czzb) {
        this.czzb = czzb;
    }

    public String getCZDD() {
        return CZDD;
    }

    public void setCZDD(String CZDD) {
        this.CZDD = CZDD;
    }

    public String getDYMENDIAN() {
        return DYMENDIAN;
    }

    public void setDYMENDIAN(String DYMENDIAN) {
        this.DYMENDIAN = DYMENDIAN;
    }

    /**
     * Upper-case XCTP1 is read here only; a value set through setXctp1 stays invisible to this
     * getter.
     */
    public String getXCTP1() {
        return XCTP1;
    }

    public void setXCTP1(String XCTP1) {
        this.XCTP1 = XCTP1;
    }

    /**
     * Returns a String, unlike AreaBean.getCurrency which returns Object; code shared between the
     * two beans must handle both types.
     */
    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getXCTP2() {
        return XCTP2;
    }

    public void setXCTP2(String XCTP2) {
        this.XCTP2 = XCTP2;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDYYXZC() {
        return DYYXZC;
    }

    public void setDYYXZC(String DYYXZC) {
        this.DYYXZC = DYYXZC;
    }

    public String getLastmodifybyidccname() {
        return lastmodifybyidccname;
    }

    public void setLastmodifybyidccname(String lastmodifybyidccname) {
        this.lastmodifybyidccname = lastmodifybyidccname;
    }

    public Object getDygys() {
        return dygys;
    }

    public void setDygys(Object dygys) {
        this.dygys = dygys;
    }

    public Object getDygzjlccname() {
        return dygzjlccname;
    }

    public void setDygzjlccname(Object dygzjlccname) {
        this.dygzjlccname = dygzjlccname;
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

    public String getDYJXSCCNAME() {
        return DYJXSCCNAME;
    }

    public void setDYJXSCCNAME(String DYJXSCCNAME) {
        this.DYJXSCCNAME = DYJXSCCNAME;
    }

    public String getSPZT() {
        return SPZT;
    }

    public void setSPZT(String SPZT) {
        this.SPZT = SPZT;
    }

    /**
     * Returns the stored Object as is; callers cast it themselves after checking its type.
     */
    public Object getDYGYSCCNAME() {
        return DYGYSCCNAME;
    }

    public void setDYGYSCCNAME(Object DYGYSCCNAME) {
        this.DYGYSCCNAME = DYGYSCCNAME;
    }

    public String getLastmodifybyid() {
        return lastmodifybyid;
    }

    public void setLastmodifybyid(String lastmodifybyid) {
        this.lastmodifybyid = lastmodifybyid;
    }

    public Object getDygysccname() {
        return dygysccname;
    }

    public void setDygysccname(Object dygysccname) {
        this.dygysccname = dygysccname;
    }

    public String getCZSJ() {
        return CZSJ;
    }

    public void setCZSJ(String CZSJ) {
        this.CZSJ = CZSJ;
    }

    public String getCREATEBYID() {
        return CREATEBYID;
    }

    public void setCREATEBYID(String CREATEBYID) {
        this.CREATEBYID = CREATEBYID;
    }

    /**
     * Returns the date text exactly as stored; no parsing or format check happens in this bean.
     */
    public String getLASTMODIFYDATE() {
        return LASTMODIFYDATE;
    }

    public void setLASTMODIFYDATE(String LASTMODIFYDATE) {
        this.LASTMODIFYDATE = LASTMODIFYDATE;
    }

    public String getDyyxzcccname() {
        return dyyxzcccname;
    }

    public void setDyyxzcccname(String dyyxzcccname) {
        this.dyyxzcccname = dyyxzcccname;
    }

    public String getDymendianccname() {
        return dymendianccname;
    }

    public void setDymendianccname(String dymendianccname) {
        this.dymendianccname = dymendianccname;
    }

    public String getXctp1() {
        return xctp1;
    }

    public void setXctp1(String xctp1) {
        this.xctp1 = xctp1;
    }

    public String getDyjxsccname() {
        return dyjxsccname;
    }

    public void setDyjxsccname(String dyjxsccname) {
        this.dyjxsccname = dyjxsccname;
    }

    public String getXctp2() {
        return xctp2;
    }

    public void setXctp2(String xctp2) {
        this.xctp2 = xctp2;
    }

    /**
     * The only accessor for xctp3; there is no getXCTP3 to fall back on.
     */
    public String getXctp3() {
        return xctp3;
    }

    public void setXctp3(String xctp3) {
        this.xctp3 = xctp3;
    }

    public String getLASTMODIFYBYID() {
        return LASTMODIFYBYID;
    }

    public void setLASTMODIFYBYID(String LASTMODIFYBYID) {
        this.LASTMODIFYBYID = LASTMODIFYBYID;
    }

    /**
     * getSL and getSl read different fields: setSl("2") leaves getSL() returning null if SL was
     * never set.
     */
    public String getSL() {
        return SL;
    }

    public void setSL(String SL) {
        this.SL = SL;
    }

    public String getCzsj() {
        return czsj;
    }

    public void setCzsj(String czsj) {
        this.czsj = czsj;
    }

    public String getSpzt() {
        return spzt;
    }

    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }

    /**
     * CCObjectAPI is the single upper-case-only property, so this pair has no lower-case
     * counterpart.
     */
    public String getCCObjectAPI() {
        return CCObjectAPI;
    }

    public void setCCObjectAPI(String CCObjectAPI) {
        this.CCObjectAPI = CCObjectAPI;
    }

    public String getLASTMODIFYBYIDCCNAME() {
        return LASTMODIFYBYIDCCNAME;
    }

    public void setLASTMODIFYBYIDCCNAME(String LASTMODIFYBYIDCCNAME) {
        this.LASTMODIFYBYIDCCNAME = LASTMODIFYBYIDCCNAME;
    }

    public Object getDygzjl() {
        return dygzjl;
    }

    public void setDygzjl(Object dygzjl) {
        this.dygzjl = dygzjl;
    }

    /**
     * Independent of createdate; both stay null until their own setter is called, as no
     * constructor fills them.
     */
    public String getCREATEDATE() {
        return CREATEDATE;
    }

    public void setCREATEDATE(String CREATEDATE) {
        this.CREATEDATE = CREATEDATE;
    }

    /**
     * Upper-case currency, also a String; it is not kept in step with the lower-case currency
     * field.
     */
    public String getCURRENCY() {
        return CURRENCY;
    }

    public void setCURRENCY(String CURRENCY) {
        this.CURRENCY = CURRENCY;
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

    public String getCreatebyidccname() {
        return createbyidccname;
    }

    public void setCreatebyidccname(String createbyidccname) {
        this.createbyidccname = createbyidccname;
    }

    /**
     * Final accessor pair; spfkyy is lower-case only, so this getter is the one place its value
     * can be read.
     */
    public String getSpfkyy() {
        return spfkyy;
    }

    /**
     * Stores the value as given; an empty or null string is kept unchanged.
     */
    public void setSpfkyy(String spfkyy) {
        this.spfkyy = spfkyy;
    }
}
