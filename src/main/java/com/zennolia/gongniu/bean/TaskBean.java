/*
 * Holds one record as a flat set of text values: each field is a private String reached only
 * through its own getter and setter, with no checks, defaults or conversion anywhere. Many values
 * are declared twice, once in upper case and once in lower case (QY and qy, WCZT and wczt, ID and
 * id). Each spelling is separate storage, so filling one and reading the other returns null. With
 * no explicit constructor, the implicit no-argument one leaves every field null until a setter
 * runs, and the class can be written with Java serialization.
 */
package com.zennolia.gongniu.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class's
 * members. Adding, removing or renaming any field changes that value, and bytes written before the
 * change then fail to read back with InvalidClassException. Every field is a String, which is
 * itself serializable, so default serialization covers all of them, nulls included.
 */
public class TaskBean implements Serializable {
    //LBS
    private String LBSADDRESS;

    //录入时间
    private String createdate;
    private String OWNERIDCCNAME;
    /**
     * RWKSSJ and the lower-case rwkssj declared near the end hold separate values, as do RWJSSJ
     * and rwjssj; setting one leaves its partner unchanged.
     */
    private String RWKSSJ;

    private String owneridccname;
    private String lastmodifydate;
    private String WCBL;
    private String RECORDTYPECCNAME;
    private String xpdsl;
    private String XPDSL;

    //录入人ID
    private String OWNERID;
    private String RWJSSJ;

    /**
     * ID and the lower-case id are two fields: getID maps to the JavaBeans property ID and getId
     * to id. A record keyed by one spelling therefore has a null key under the other.
     */
    private String ID;
    private String pdyq;
    private String CREATEBYIDCCNAME;
    //分公司
    private String qy;
    private String QY;
    private String dyjxs;
    private String sypdsl;
    /**
     * 类型
     */
    private String recordtype;
    private String DYJXS;
    private String PDYQ;
    private String NAME;
    private String RECORDTYPE;
    private String createbyid;
    private String ownerid;
    private String wczt;
    private String WCZT;
    private String rwjssj;
    private String SYPDSL;
    /**
     * currency and CURRENCY are free text; nothing maps them to java.util.Currency or rejects an
     * unknown code.
     */
    private String currency;
    private String id;
    private String lastmodifybyidccname;
    private String name;
    private String DYJXSCCNAME;
    private String CREATEBYID;
    private String LASTMODIFYDATE;
    private String dyjxsccname;
    private String LASTMODIFYBYID;
    private String wcbl;
    /**
     * Declared under one spelling only; getCCObjectAPI yields the JavaBeans property name
     * CCObjectAPI unchanged, since its first two letters are upper case.
     */
    private String CCObjectAPI;
    private String LASTMODIFYBYIDCCNAME;
    private String CREATEDATE;
    private String CURRENCY;
    private String ypdsl;
    private String YPDSL;
    private String lastmodifybyid;
    private String lbsaddress;
    private String recordtypeccname;
    private String createbyidccname;
    private String rwkssj;
    /**
     * zclx, scbfb, qrtfkssj and qrtfjssj exist only in lower case, so unlike the paired fields
     * above there is no upper-case getter for any of them.
     */
    private String zclx;
    private String scbfb;

    private String qrtfkssj;
    private String qrtfjssj;

    /**
     * Each getter returns the stored reference as is, and each setter overwrites it, null
     * included, so a field that was never set cannot be told apart from one set to null. Strings
     * are immutable, so no caller can change a value through the reference a getter hands out.
     */
    public String getZclx() {
        return zclx;
    }

    public void setZclx(String zclx) {
        this.zclx = zclx;
    }

    public String getScbfb() {
        return scbfb;
    }

    public void setScbfb(String scbfb) {
        this.scbfb = scbfb;
    }

    public String getRwkssj() {
        return rwkssj;
    }

    public void setRwkssj(String rwkssj) {
        this.rwkssj = rwkssj;
    }

    /**
     * No field is volatile and no accessor is synchronized. A bean filled on one thread and read
     * on another needs a happens-before edge, such as passing it through a concurrent queue or a
     * synchronized block.
     */
    public String getLBSADDRESS() {
        return LBSADDRESS;
    }

    public void setLBSADDRESS(String LBSADDRESS) {
        this.LBSADDRESS = LBSADDRESS;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getOWNERIDCCNAME() {
        return OWNERIDCCNAME;
    }

    public void setOWNERIDCCNAME(String OWNERIDCCNAME) {
        this.OWNERIDCCNAME = OWNERIDCCNAME;
    }

    public String getRWKSSJ() {
        return RWKSSJ;
    }

    public void setRWKSSJ(String RWKSSJ) {
        this.RWKSSJ = RWKSSJ;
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

    public String getWCBL() {
        return WCBL;
    }

    public void setWCBL(String WCBL) {
        this.WCBL = WCBL;
    }

    public String getRECORDTYPECCNAME() {
        return RECORDTYPECCNAME;
    }

    public void setRECORDTYPECCNAME(String RECORDTYPECCNAME) {
        this.RECORDTYPECCNAME = RECORDTYPECCNAME;
    }

    public String getXpdsl() {
        return xpdsl;
    }

    public void setXpdsl(String xpdsl) {
        this.xpdsl = xpdsl;
    }

    public String getXPDSL() {
        return XPDSL;
    }

    public void setXPDSL(String XPDSL) {
        this.XPDSL = XPDSL;
    }

    public String getOWNERID() {
        return OWNERID;
    }

    public void setOWNERID(String OWNERID) {
        this.OWNERID = OWNERID;
    }

    public String getRWJSSJ() {
        return RWJSSJ;
    }

    public void setRWJSSJ(String RWJSSJ) {
        this.RWJSSJ = RWJSSJ;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPdyq() {
        return pdyq;
    }

    public void setPdyq(String pdyq) {
        this.pdyq = pdyq;
    }

    public String getCREATEBYIDCCNAME() {
        return CREATEBYIDCCNAME;
    }

    public void setCREATEBYIDCCNAME(String CREATEBYIDCCNAME) {
        this.CREATEBYIDCCNAME = CREATEBYIDCCNAME;
    }

    public String getSypdsl() {
        return sypdsl;
    }

    public void setSypdsl(String sypdsl) {
        this.sypdsl = sypdsl;
    }

    public String getQY() {
        return QY;
    }

    public void setQY(String QY) {
        this.QY = QY;
    }

    public String getRecordtype() {
        return recordtype;
    }

    public void setRecordtype(String recordtype) {
        this.recordtype = recordtype;
    }

    public String getDYJXS() {
        return DYJXS;
    }

    public void setDYJXS(String DYJXS) {
        this.DYJXS = DYJXS;
    }

    /**
     * getNAME and getName differ only in case, and reflective lookups such as Class.getMethod
     * match case exactly, so asking for getName reaches the lower-case field, not NAME.
     */
    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getRECORDTYPE() {
        return RECORDTYPE;
    }

    public void setRECORDTYPE(String RECORDTYPE) {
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

    public String getPDYQ() {
        return PDYQ;
    }

    public void setPDYQ(String PDYQ) {
        this.PDYQ = PDYQ;
    }

    public String getOwnerid() {
        return ownerid;
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }

    public String getWCZT() {
        return WCZT;
    }

    public void setWCZT(String WCZT) {
        this.WCZT = WCZT;
    }

    public String getWczt() {
        return wczt;
    }

    public void setWczt(String wczt) {
        this.wczt = wczt;
    }

    public String getRwjssj() {
        return rwjssj;
    }

    public void setRwjssj(String rwjssj) {
        this.rwjssj = rwjssj;
    }

    public String getSYPDSL() {
        return SYPDSL;
    }

    public void setSYPDSL(String SYPDSL) {
        this.SYPDSL = SYPDSL;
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

    public String getYpdsl() {
        return ypdsl;
    }

    public void setYpdsl(String ypdsl) {
        this.ypdsl = ypdsl;
    }

    public String getLastmodifybyidccname() {
        return lastmodifybyidccname;
    }

    public void setLastmodifybyidccname(String lastmodifybyidccname) {
        this.lastmodifybyidccname = lastmodifybyidccname;
    }

    public String getQy() {
        return qy;
    }

    public void setQy(String qy) {
        this.qy = qy;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDYJXSCCNAME() {
        return DYJXSCCNAME;
    }

    public void setDYJXSCCNAME(String DYJXSCCNAME) {
        this.DYJXSCCNAME = DYJXSCCNAME;
    }

    public String getLastmodifybyid() {
        return lastmodifybyid;
    }

    public void setLastmodifybyid(String lastmodifybyid) {
        this.lastmodifybyid = lastmodifybyid;
    }

    public String getCREATEBYID() {
        return CREATEBYID;
    }

    public void setCREATEBYID(String CREATEBYID) {
        this.CREATEBYID = CREATEBYID;
    }

    public String getLASTMODIFYDATE() {
        return LASTMODIFYDATE;
    }

    public void setLASTMODIFYDATE(String LASTMODIFYDATE) {
        this.LASTMODIFYDATE = LASTMODIFYDATE;
    }

    public String getDyjxsccname() {
        return dyjxsccname;
    }

    public void setDyjxsccname(String dyjxsccname) {
        this.dyjxsccname = dyjxsccname;
    }

    public String getLASTMODIFYBYID() {
        return LASTMODIFYBYID;
    }

    public void setLASTMODIFYBYID(String LASTMODIFYBYID) {
        this.LASTMODIFYBYID = LASTMODIFYBYID;
    }

    public String getWcbl() {
        return wcbl;
    }

    public void setWcbl(String wcbl) {
        this.wcbl = wcbl;
    }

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

    public String getCREATEDATE() {
        return CREATEDATE;
    }

    public void setCREATEDATE(String CREATEDATE) {
        this.CREATEDATE = CREATEDATE;
    }

    public String getCURRENCY() {
        return CURRENCY;
    }

    public void setCURRENCY(String CURRENCY) {
        this.CURRENCY = CURRENCY;
    }

    public String getYPDSL() {
        return YPDSL;
    }

    public void setYPDSL(String YPDSL) {
        this.YPDSL = YPDSL;
    }

    public String getRecordtypeccname() {
        return recordtypeccname;
    }

    public void setRecordtypeccname(String recordtypeccname) {
        this.recordtypeccname = recordtypeccname;
    }

    public String getLbsaddress() {
        return lbsaddress;
    }

    public void setLbsaddress(String lbsaddress) {
        this.lbsaddress = lbsaddress;
    }

    public String getCreatebyidccname() {
        return createbyidccname;
    }

    public void setCreatebyidccname(String createbyidccname) {
        this.createbyidccname = createbyidccname;
    }

    public String getQrtfkssj() {
        return qrtfkssj;
    }

    public void setQrtfkssj(String qrtfkssj) {
        this.qrtfkssj = qrtfkssj;
    }

    public String getQrtfjssj() {
        return qrtfjssj;
    }

    public void setQrtfjssj(String qrtfjssj) {
        this.qrtfjssj = qrtfjssj;
    }
}
