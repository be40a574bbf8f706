/*
 * Holds one asset record as a flat set of text fields plus a numeric distance, and is the element
 * type of the asset list call that NearByAgentAdapter reads. Every field has a plain getter and
 * setter with no checks, so null or any string passes straight through and nothing is parsed or
 * converted. The shown adapter reads only name, tfdz and distance; the other fields travel with
 * the object untouched.
 */
package com.zennolia.gongniu.ui.nearby.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances be written with Java serialization; with no explicit
 * serialVersionUID the JVM derives one from the class shape, so adding, removing or retyping a
 * field stops objects written under the earlier shape from being read back.
 */
public class assetsBean implements Serializable{

    /**
     * Every field except distance is a String, so a reader that wants a number from one of them
     * must parse it itself.
     */
    private String bz;
    private String tp;
    private String createdate;
    private String tfsl;
    private String tfsj;
    /**
     * is_locked and isLocked are separate fields with separate accessors, so setting one leaves
     * the other unchanged; is_deleted and isDeleted are split the same way.
     */
    private String is_locked;
    private String lastmodifydate;
    private String ggtfcs;
    private String scqd;
    private String ggtfsf;
    private String gyscgh;
    private String dzbl;
    private String recordtype;
    private String gszczfy;
    private String createbyid;
    private String ysjxsbm;
    private String ownerid;
    private String sjhtfbsjz;
    private String zcmj;
    private String ewmtp;
    private String ggcz;
    /**
     * NearByAgentAdapter shows this value as the address line of each row.
     */
    private String tfdz;
    private String pfsj;
    private String zyscjb;
    private String dzlsyy;
    private String ssbazyscmc;
    private String zhpdsj;
    private String sclx;
    private String dw;
    private String zcmc;
    private String zccd;
    private String zcgg;
    private String zclx;
    private String sfknrzyscrz;
    private String tfzb;
    private String cwbxfy;
    private String currency;
    private String tflx;
    /**
     * equals and hashCode come from Object, so two records with the same id are still distinct
     * objects in collections and comparisons.
     */
    private String id;
    private String zyscrzks;
    private String renwu;
    private String sjhtfbsjq;
    private String ssmendian;
    private String zgdqsj;
    /**
     * Shown after the row number; a null name is concatenated as the text "null", so the first row
     * would read "1.null".
     */
    private String name;
    private String zt;
    private String ssjxs;
    private String lastmodifybyid;
    private String zclh;
    private String zhxjsj;
    private String scsl;
    private String sdlx;
    private String cxjzsj;
    private String bxbl;
    private String isDeleted;
    /**
     * Because the name starts with capitals, its accessors are getCCStringAPI and setCCStringAPI,
     * not a lower-cased form.
     */
    private String CCStringAPI;
    private String isLocked;
    private String ggtfxxdz;
    private String is_deleted;
    private String rwssjd;
    private String zckd;
    /**
     * Typed String here but Object in shopBean, so code handling both records needs a cast or
     * conversion to treat the two values alike.
     */
    private String lbsaddress;
    private String ggtfxq;
    /**
     * Defaults to 0.0 until set; the adapter treats only exactly -1 as missing and prints every
     * other value with an "m" suffix, so an unset distance shows as "0.0m".
     */
    private double distance;

    /**
     * Returns the raw double with no rounding, so a stored 123.456 reaches the row as "123.456m".
     */
    public double getDistance() {
        return distance;
    }

    /**
     * Stores the value as given; because only -1 is special to the adapter, another negative value
     * such as -2.0 is still shown as "-2.0m".
     */
    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getTp() {
        return tp;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getTfsl() {
        return tfsl;
    }

    public void setTfsl(String tfsl) {
        this.tfsl = tfsl;
    }

    public String getTfsj() {
        return tfsj;
    }

    public void setTfsj(String tfsj) {
        this.tfsj = tfsj;
    }

    public String getIs_locked() {
        return is_locked;
    }

    public void setIs_locked(String is_locked) {
        this.is_locked = is_locked;
    }

    public String getLastmodifydate() {
        return lastmodifydate;
    }

    public void setLastmodifydate(String lastmodifydate) {
        this.lastmodifydate = lastmodifydate;
    }

    public String getGgtfcs() {
        return ggtfcs;
    }

    public void setGgtfcs(String ggtfcs) {
        this.ggtfcs = ggtfcs;
    }

    public String getScqd() {
        return scqd;
    }

    public void setScqd(String scqd) {
        this.scqd = scqd;
    }

    public String getGgtfsf() {
        return ggtfsf;
    }

    public void setGgtfsf(String ggtfsf) {
        this.ggtfsf = ggtfsf;
    }

    public String getGyscgh() {
        return gyscgh;
    }

    public void setGyscgh(String gyscgh) {
        this.gyscgh = gyscgh;
    }

    public String getDzbl() {
        return dzbl;
    }

    public void setDzbl(String dzbl) {
        this.dzbl = dzbl;
    }

    public String getRecordtype() {
        return recordtype;
    }

    public void setRecordtype(String recordtype) {
        this.recordtype = recordtype;
    }

    public String getGszczfy() {
        return gszczfy;
    }

    public void setGszczfy(String gszczfy) {
        this.gszczfy = gszczfy;
    }

    public String getCreatebyid() {
        return createbyid;
    }

    public void setCreatebyid(String createbyid) {
        this.createbyid = createbyid;
    }

    public String getYsjxsbm() {
        return ysjxsbm;
    }

    public void setYsjxsbm(String ysjxsbm) {
        this.ysjxsbm = ysjxsbm;
    }

    public String getOwnerid() {
        return ownerid;
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }

    public String getSjhtfbsjz() {
        return sjhtfbsjz;
    }

    public void setSjhtfbsjz(String sjhtfbsjz) {
        this.sjhtfbsjz = sjhtfbsjz;
    }

    public String getZcmj() {
        return zcmj;
    }

    public void setZcmj(String zcmj) {
        this.zcmj = zcmj;
    }

    public String getEwmtp() {
        return ewmtp;
    }

    public void setEwmtp(String ewmtp) {
        this.ewmtp = ewmtp;
    }

    public String getGgcz() {
        return ggcz;
    }

    public void setGgcz(String ggcz) {
        this.ggcz = ggcz;
    }

    public String getTfdz() {
        return tfdz;
    }

    public void setTfdz(String tfdz) {
        this.tfdz = tfdz;
    }

    public String getPfsj() {
        return pfsj;
    }

    public void setPfsj(String pfsj) {
        this.pfsj = pfsj;
    }

    public String getZyscjb() {
        return zyscjb;
    }

    public void setZyscjb(String zyscjb) {
        this.zyscjb = zyscjb;
    }

    public String getDzlsyy() {
        return dzlsyy;
    }

    public void setDzlsyy(String dzlsyy) {
        this.dzlsyy = dzlsyy;
    }

    public String getSsbazyscmc() {
        return ssbazyscmc;
    }

    public void setSsbazyscmc(String ssbazyscmc) {
        this.ssbazyscmc = ssbazyscmc;
    }

    public String getZhpdsj() {
        return zhpdsj;
    }

    public void setZhpdsj(String zhpdsj) {
        this.zhpdsj = zhpdsj;
    }

    public String getSclx() {
        return sclx;
    }

    public void setSclx(String sclx) {
        this.sclx = sclx;
    }

    public String getDw() {
        return dw;
    }

    public void setDw(String dw) {
        this.dw = dw;
    }

    public String getZcmc() {
        return zcmc;
    }

    public void setZcmc(String zcmc) {
        this.zcmc = zcmc;
    }

    public String getZccd() {
        return zccd;
    }

    public void setZccd(String zccd) {
        this.zccd = zccd;
    }

    public String getZcgg() {
        return zcgg;
    }

    public void setZcgg(String zcgg) {
        this.zcgg = zcgg;
    }

    public String getZclx() {
        return zclx;
    }

    public void setZclx(String zclx) {
        this.zclx = zclx;
    }

    public String getSfknrzyscrz() {
        return sfknrzyscrz;
    }

    public void setSfknrzyscrz(String sfknrzyscrz) {
        this.sfknrzyscrz = sfknrzyscrz;
    }

    public String getTfzb() {
        return tfzb;
    }

    public void setTfzb(String tfzb) {
        this.tfzb = tfzb;
    }

    public String getCwbxfy() {
        return cwbxfy;
    }

    public void setCwbxfy(String cwbxfy) {
        this.cwbxfy = cwbxfy;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getTflx() {
        return tflx;
    }

    public void setTflx(String tflx) {
        this.tflx = tflx;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getZyscrzks() {
        return zyscrzks;
    }

    public void setZyscrzks(String zyscrzks) {
        this.zyscrzks = zyscrzks;
    }

    public String getRenwu() {
        return renwu;
    }

    public void setRenwu(String renwu) {
        this.renwu = renwu;
    }

    public String getSjhtfbsjq() {
        return sjhtfbsjq;
    }

    public void setSjhtfbsjq(String sjhtfbsjq) {
        this.sjhtfbsjq = sjhtfbsjq;
    }

    public String getSsmendian() {
        return ssmendian;
    }

    public void setSsmendian(String ssmendian) {
        this.ssmendian = ssmendian;
    }

    public String getZgdqsj() {
        return zgdqsj;
    }

    public void setZgdqsj(String zgdqsj) {
        this.zgdqsj = zgdqsj;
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

    public String getZclh() {
        return zclh;
    }

    public void setZclh(String zclh) {
        this.zclh = zclh;
    }

    public String getZhxjsj() {
        return zhxjsj;
    }

    public void setZhxjsj(String zhxjsj) {
        this.zhxjsj = zhxjsj;
    }

    public String getScsl() {
        return scsl;
    }

    public void setScsl(String scsl) {
        this.scsl = scsl;
    }

    public String getSdlx() {
        return sdlx;
    }

    public void setSdlx(String sdlx) {
        this.sdlx = sdlx;
    }

    public String getCxjzsj() {
        return cxjzsj;
    }

    public void setCxjzsj(String cxjzsj) {
        this.cxjzsj = cxjzsj;
    }

    public String getBxbl() {
        return bxbl;
    }

    public void setBxbl(String bxbl) {
        this.bxbl = bxbl;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getCCStringAPI() {
        return CCStringAPI;
    }

    public void setCCStringAPI(String CCStringAPI) {
        this.CCStringAPI = CCStringAPI;
    }

    public String getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(String isLocked) {
        this.isLocked = isLocked;
    }

    public String getGgtfxxdz() {
        return ggtfxxdz;
    }

    public void setGgtfxxdz(String ggtfxxdz) {
        this.ggtfxxdz = ggtfxxdz;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getRwssjd() {
        return rwssjd;
    }

    public void setRwssjd(String rwssjd) {
        this.rwssjd = rwssjd;
    }

    public String getZckd() {
        return zckd;
    }

    public void setZckd(String zckd) {
        this.zckd = zckd;
    }

    public String getLbsaddress() {
        return lbsaddress;
    }

    public void setLbsaddress(String lbsaddress) {
        this.lbsaddress = lbsaddress;
    }

    public String getGgtfxq() {
        return ggtfxq;
    }

    public void setGgtfxq(String ggtfxq) {
        this.ggtfxq = ggtfxq;
    }

    /**
     * These accessors come before the field's declaration, which Java allows; the field still
     * starts as null before any setter runs.
     */
    public String getSsmendianccname() {
        return ssmendianccname;
    }

    public void setSsmendianccname(String ssmendianccname) {
        this.ssmendianccname = ssmendianccname;
    }

    /**
     * Although declared last, this field takes part in serialization and in the derived
     * serialVersionUID like every other non-transient field.
     */
    private String ssmendianccname;
}
