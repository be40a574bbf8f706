/*
 * Plain data holder for an area record, read and written only through getters and setters that do
 * nothing beyond returning or assigning a field. Every property except CCObjectAPI is declared
 * twice, once in upper case and once in lower case, each with its own field and accessor pair.
 * Writing one spelling leaves the other unchanged, so a reader must use the spelling that was
 * filled. Fields typed Object are kept and returned exactly as given, with no conversion. Unlike
 * AssAdminBean, this class does not implement Serializable.
 */
package com.zennolia.gongniu.bean;

public class AreaBean {

    /**
     * Declaration order mixes the two spellings, so a field's twin can sit anywhere in this list;
     * search by name ignoring case to find it.
     */
    private String CREATEBYIDCCNAME;
    private String ownerid;
    private String name;
    private String lastmodifydate;
    /**
     * CCObjectAPI is the only property with a single mixed-case spelling and therefore no twin
     * field.
     */
    private String CCObjectAPI;
    /**
     * Typed Object, like RECORDTYPE, both record type name fields, both currency fields and both
     * lbsaddress fields; callers must check the runtime type before casting what the getter
     * returns.
     */
    private Object recordtype;
    private String LB;
    private String createdate;
    private String NAME;
    private String OWNERIDCCNAME;
    /**
     * Currency is Object in this bean but String in AssAdminBean, so copying between the two needs
     * an explicit conversion.
     */
    private Object CURRENCY;
    private String lastmodifybyidccname;
    private Object LBSADDRESS;
    private String ID;
    private String OWNERID;
    private String LASTMODIFYBYIDCCNAME;
    private Object RECORDTYPECCNAME;
    private String SHANGJI;
    private String shangji;
    private String createbyidccname;
    private String LASTMODIFYBYID;
    private Object recordtypeccname;
    private String lastmodifybyid;
    private String CREATEBYID;
    private Object currency;
    private Object RECORDTYPE;
    private String createbyid;
    private String owneridccname;
    private String SHANGJICCNAME;
    private String lb;
    private String LASTMODIFYDATE;
    private String shangjiccname;
    private Object lbsaddress;
    private String id;
    private String CREATEDATE;

    /**
     * Reads only the upper-case field: after setLbsaddress(x) alone this still returns null, while
     * getLbsaddress returns x.
     */
    public Object getLBSADDRESS() {
        return LBSADDRESS;
    }

    /**
     * Keeps the passed reference itself, so later changes to a mutable argument show through the
     * getter.
     */
    public void setLBSADDRESS(Object LBSADDRESS) {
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

    public Object getCurrency() {
        return currency;
    }

    public void setCurrency(Object currency) {
        this.currency = currency;
    }

    /**
     * getId and getID are different methods because Java names are case-sensitive; after only
     * setID("A1"), getId() returns null while getID() returns "A1".
     */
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

    public Object getRECORDTYPECCNAME() {
        return RECORDTYPECCNAME;
    }

    public void setRECORDTYPECCNAME(Object RECORDTYPECCNAME) {
        this.RECORDTYPECCNAME = RECORDTYPECCNAME;
    }

    public String getOWNERID() {
        return OWNERID;
    }

    public void setOWNERID(String OWNERID) {
        this.OWNERID = OWNERID;
    }

    /**
     * Backed by the lower-case name field; a value set through setNAME is not visible here.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCREATEBYIDCCNAME() {
        return CREATEBYIDCCNAME;
    }

    public void setCREATEBYIDCCNAME(String CREATEBYIDCCNAME) {
        this.CREATEBYIDCCNAME = CREATEBYIDCCNAME;
    }

    public String getShangjiccname() {
        return shangjiccname;
    }

    public void setShangjiccname(String shangjiccname) {
        this.shangjiccname = shangjiccname;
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

    public Object getRecordtype() {
        return recordtype;
    }

    public void setRecordtype(Object recordtype) {
        this.recordtype = recordtype;
    }

    public String getLASTMODIFYDATE() {
        return LASTMODIFYDATE;
    }

    public void setLASTMODIFYDATE(String LASTMODIFYDATE) {
        this.LASTMODIFYDATE = LASTMODIFYDATE;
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

    public String getSHANGJI() {
        return SHANGJI;
    }

    public void setSHANGJI(String SHANGJI) {
        this.SHANGJI = SHANGJI;
    }

    public String getCreatebyid() {
        return createbyid;
    }

    public void setCreatebyid(String createbyid) {
        this.createbyid = createbyid;
    }

    public String getLASTMODIFYBYID() {
        return LASTMODIFYBYID;
    }

    public void setLASTMODIFYBYID(String LASTMODIFYBYID) {
        this.LASTMODIFYBYID = LASTMODIFYBYID;
    }

    public String getOwnerid() {
        return ownerid;
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }

    public String getSHANGJICCNAME() {
        return SHANGJICCNAME;
    }

    public void setSHANGJICCNAME(String SHANGJICCNAME) {
        this.SHANGJICCNAME = SHANGJICCNAME;
    }

    /**
     * The only accessor for CCObjectAPI, since no lower-case field exists to read instead.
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

    public String getCREATEDATE() {
        return CREATEDATE;
    }

    public void setCREATEDATE(String CREATEDATE) {
        this.CREATEDATE = CREATEDATE;
    }

    /**
     * LB and lb are held apart just like the other pairs; getLB never falls back to lb when LB is
     * null.
     */
    public String getLB() {
        return LB;
    }

    public void setLB(String LB) {
        this.LB = LB;
    }

    public Object getCURRENCY() {
        return CURRENCY;
    }

    public void setCURRENCY(Object CURRENCY) {
        this.CURRENCY = CURRENCY;
    }

    /**
     * Returns whatever was stored with no cast; a null here can simply mean the upper-case
     * RECORDTYPECCNAME was the one set.
     */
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



    public String getLb() {
        return lb;
    }

    public void setLb(String lb) {
        this.lb = lb;
    }

    public String getCreatebyidccname() {
        return createbyidccname;
    }

    public void setCreatebyidccname(String createbyidccname) {
        this.createbyidccname = createbyidccname;
    }

    /**
     * Last accessor pair; shangji is independent of SHANGJI and of both SHANGJICCNAME fields.
     */
    public String getShangji() {
        return shangji;
    }

    public void setShangji(String shangji) {
        this.shangji = shangji;
    }
}
