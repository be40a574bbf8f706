/*
 * Holds one record as a flat set of mutable properties, each a private field with a getter and
 * setter that read or write only that field. No method checks, converts or links values, so
 * setting one property changes no other, and nulls pass through unchanged. Fields typed Object
 * accept any value, so readers must test the runtime type before use, while String fields and the
 * single int field fix their type at compile time. With no constructor declared, Java supplies a
 * no-argument one, so a new instance starts with every reference field null and zhsl at 0.
 */
package com.zennolia.gongniu.bean;

/**
 * A public no-argument constructor plus get/set pairs make each field a Java Beans property, but
 * property names come from the accessor names, not the field names; this matters for the few
 * fields below whose names break the usual pattern.
 */
public class JxsBean {

    /**
     * The five khxxdz0N fields and khxxdz are separate slots with separate accessors; nothing here
     * copies or combines them, and the order of the declarations differs from the order of the
     * accessors without any effect on behaviour.
     */
    private Object khxxdz02;
    private Object parent;
    private Object khxxdz01;
    private Object khxxdz04;
    private Object khxxdz03;
    private Object lbsaddress;
    private Object khxxdz00;
    /**
     * Dates are kept as raw strings with no parsing, so comparing two of them compares text rather
     * than time, and a malformed value is stored exactly as given.
     */
    private String createdate;
    private String owneridccname;
    private String xq;
    private String lastmodifydate;
    private Object gsgpdm;
    private Object khdd;
    private Object kddz;
    private String qyrygh;
    private String qybsc;
    private Object sapzt;
    private String ispartner;
    /**
     * This is the only primitive field: it starts at 0 and cannot be null, so a record whose
     * source left this value out reads the same as one that set it to 0.
     */
    private int zhsl;
    private Object jingweidu;
    private Object fenji;
    /**
     * This field is kept apart from showOnMap further down, and the two hold independent values.
     * Under Java Beans naming, getShow_on_map exposes a property called show_on_map while
     * getShowOnMap exposes showOnMap, so a bean-driven copy fills or reads them separately.
     */
    private Object show_on_map;
    private Object fax;
    private String createbyid;
    private String createbyidccname;
    private Object jingweidula;
    private Object sflzqzkhccname;
    private String khlx;
    private String khmc;
    private Object beizhu;
    private String sf;
    private String syb;
    private Object zys;
    private String ownerid;
    private Object nsr;
    private Object jingweiduco;
    private Object khxxdz;
    private String currency;
    /**
     * Java Beans decapitalization leaves a name unchanged when its first two letters are capitals,
     * so getCCObjectAPI maps to the property CCObjectAPI, matching this field. A getter named
     * getCcObjectApi would instead give ccObjectApi.
     */
    private String CCObjectAPI;
    private String id;
    private String lastmodifybyidccname;
    private String name;
    private String khjc;
    private String jxssdz;
    private String lastmodifybyid;
    private String leixing;
    private Object recordtypeccname;
    private Object fhdz;
    private String sapdjsxc;
    private Object hangye;
    private Object dianhua;
    private String dyqyry;
    private Object sflzqzkh;
    private Object qd;
    private String lxfs;
    private Object recordtype;
    private String yx;
    private String lxr;
    private String dyqyryccname;
    private String djs;
    private Object wangzhi;
    private Object bzhyfldm;
    /**
     * This is a second, unrelated slot beside show_on_map; writing one leaves the other at its
     * previous value, which is null on a fresh instance.
     */
    private Object showOnMap;
    private Object parentccname;

    public Object getKhxxdz02() {
        return khxxdz02;
    }

    public void setKhxxdz02(Object khxxdz02) {
        this.khxxdz02 = khxxdz02;
    }

    public Object getKhxxdz01() {
        return khxxdz01;
    }

    public void setKhxxdz01(Object khxxdz01) {
        this.khxxdz01 = khxxdz01;
    }

    public Object getKhxxdz04() {
        return khxxdz04;
    }

    public void setKhxxdz04(Object khxxdz04) {
        this.khxxdz04 = khxxdz04;
    }

    public Object getKhxxdz03() {
        return khxxdz03;
    }

    public void setKhxxdz03(Object khxxdz03) {
        this.khxxdz03 = khxxdz03;
    }

    public Object getKhxxdz00() {
        return khxxdz00;
    }

    public void setKhxxdz00(Object khxxdz00) {
        this.khxxdz00 = khxxdz00;
    }

    public String getCreatedate() {
        return createdate;
    }

    /**
     * Null and empty strings are both accepted; nothing here rejects or trims them.
     */
    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getOwneridccname() {
        return owneridccname;
    }

    public void setOwneridccname(String owneridccname) {
        this.owneridccname = owneridccname;
    }

    public String getXq() {
        return xq;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }

    public String getLastmodifydate() {
        return lastmodifydate;
    }

    public void setLastmodifydate(String lastmodifydate) {
        this.lastmodifydate = lastmodifydate;
    }

    public Object getGsgpdm() {
        return gsgpdm;
    }

    public void setGsgpdm(Object gsgpdm) {
        this.gsgpdm = gsgpdm;
    }

    public Object getKhdd() {
        return khdd;
    }

    public void setKhdd(Object khdd) {
        this.khdd = khdd;
    }

    public Object getKddz() {
        return kddz;
    }

    public void setKddz(Object kddz) {
        this.kddz = kddz;
    }

    public String getQyrygh() {
        return qyrygh;
    }

    public void setQyrygh(String qyrygh) {
        this.qyrygh = qyrygh;
    }

    public String getQybsc() {
        return qybsc;
    }

    public void setQybsc(String qybsc) {
        this.qybsc = qybsc;
    }

    public Object getSapzt() {
        return sapzt;
    }

    public void setSapzt(Object sapzt) {
        this.sapzt = sapzt;
    }

    public String getIspartner() {
        return ispartner;
    }

    public void setIspartner(String ispartner) {
        this.ispartner = ispartner;
    }

    /**
     * A fresh instance returns 0 here, as noted at the field.
     */
    public int getZhsl() {
        return zhsl;
    }

    /**
     * The parameter is a primitive, so passing a null Integer makes auto-unboxing throw
     * NullPointerException at the call site before this method runs.
     */
    public void setZhsl(int zhsl) {
        this.zhsl = zhsl;
    }

    public Object getJingweidu() {
        return jingweidu;
    }

    public void setJingweidu(Object jingweidu) {
        this.jingweidu = jingweidu;
    }

    public Object getFenji() {
        return fenji;
    }

    public void setFenji(Object fenji) {
        this.fenji = fenji;
    }

    public Object getShow_on_map() {
        return show_on_map;
    }

    public void setShow_on_map(Object show_on_map) {
        this.show_on_map = show_on_map;
    }

    public Object getFax() {
        return fax;
    }

    public void setFax(Object fax) {
        this.fax = fax;
    }

    public String getCreatebyid() {
        return createbyid;
    }

    public void setCreatebyid(String createbyid) {
        this.createbyid = createbyid;
    }

    public Object getJingweidula() {
        return jingweidula;
    }

    public void setJingweidula(Object jingweidula) {
        this.jingweidula = jingweidula;
    }

    public Object getSflzqzkhccname() {
        return sflzqzkhccname;
    }

    public void setSflzqzkhccname(Object sflzqzkhccname) {
        this.sflzqzkhccname = sflzqzkhccname;
    }

    public String getKhlx() {
        return khlx;
    }

    public void setKhlx(String khlx) {
        this.khlx = khlx;
    }

    /**
     * The return type is Object, so a caller must check the type and cast. setParent and
     * setParentccname are independent, so keeping the two consistent is left to the caller.
     */
    public Object getParent() {
        return parent;
    }

    public void setParent(Object parent) {
        this.parent = parent;
    }

    public Object getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(Object beizhu) {
        this.beizhu = beizhu;
    }

    public String getSf() {
        return sf;
    }

    public void setSf(String sf) {
        this.sf = sf;
    }

    public Object getZys() {
        return zys;
    }

    public void setZys(Object zys) {
        this.zys = zys;
    }

    public String getOwnerid() {
        return ownerid;
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }

    public Object getNsr() {
        return nsr;
    }

    public void setNsr(Object nsr) {
        this.nsr = nsr;
    }

    public Object getJingweiduco() {
        return jingweiduco;
    }

    public void setJingweiduco(Object jingweiduco) {
        this.jingweiduco = jingweiduco;
    }

    public Object getKhxxdz() {
        return khxxdz;
    }

    public void setKhxxdz(Object khxxdz) {
        this.khxxdz = khxxdz;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCCObjectAPI() {
        return CCObjectAPI;
    }

    public void setCCObjectAPI(String CCObjectAPI) {
        this.CCObjectAPI = CCObjectAPI;
    }

    public String getId() {
        return id;
    }

    /**
     * There is no check for null or repeats. equals and hashCode come from Object, so two beans
     * holding the same id compare unequal and act as distinct keys in a HashMap.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getLastmodifybyidccname() {
        return lastmodifybyidccname;
    }

    public void setLastmodifybyidccname(String lastmodifybyidccname) {
        this.lastmodifybyidccname = lastmodifybyidccname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKhjc() {
        return khjc;
    }

    public void setKhjc(String khjc) {
        this.khjc = khjc;
    }

    public String getJxssdz() {
        return jxssdz;
    }

    public void setJxssdz(String jxssdz) {
        this.jxssdz = jxssdz;
    }

    public String getLastmodifybyid() {
        return lastmodifybyid;
    }

    public void setLastmodifybyid(String lastmodifybyid) {
        this.lastmodifybyid = lastmodifybyid;
    }

    public String getLeixing() {
        return leixing;
    }

    public void setLeixing(String leixing) {
        this.leixing = leixing;
    }

    public Object getRecordtypeccname() {
        return recordtypeccname;
    }

    public void setRecordtypeccname(Object recordtypeccname) {
        this.recordtypeccname = recordtypeccname;
    }

    public Object getFhdz() {
        return fhdz;
    }

    public void setFhdz(Object fhdz) {
        this.fhdz = fhdz;
    }

    public String getSapdjsxc() {
        return sapdjsxc;
    }

    public void setSapdjsxc(String sapdjsxc) {
        this.sapdjsxc = sapdjsxc;
    }

    public Object getHangye() {
        return hangye;
    }

    public void setHangye(Object hangye) {
        this.hangye = hangye;
    }

    public Object getDianhua() {
        return dianhua;
    }

    public void setDianhua(Object dianhua) {
        this.dianhua = dianhua;
    }

    public String getDyqyry() {
        return dyqyry;
    }

    public void setDyqyry(String dyqyry) {
        this.dyqyry = dyqyry;
    }

    public Object getSflzqzkh() {
        return sflzqzkh;
    }

    public void setSflzqzkh(Object sflzqzkh) {
        this.sflzqzkh = sflzqzkh;
    }

    public Object getQd() {
        return qd;
    }

    public void setQd(Object qd) {
        this.qd = qd;
    }

    public String getLxfs() {
        return lxfs;
    }

    public void setLxfs(String lxfs) {
        this.lxfs = lxfs;
    }

    public Object getRecordtype() {
        return recordtype;
    }

    /**
     * Any object is accepted, and a later getRecordtype returns the very same reference with no
     * copy or conversion.
     */
    public void setRecordtype(Object recordtype) {
        this.recordtype = recordtype;
    }

    public String getYx() {
        return yx;
    }

    public void setYx(String yx) {
        this.yx = yx;
    }

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public String getDyqyryccname() {
        return dyqyryccname;
    }

    public void setDyqyryccname(String dyqyryccname) {
        this.dyqyryccname = dyqyryccname;
    }

    public String getDjs() {
        return djs;
    }

    public void setDjs(String djs) {
        this.djs = djs;
    }

    public Object getWangzhi() {
        return wangzhi;
    }

    public void setWangzhi(Object wangzhi) {
        this.wangzhi = wangzhi;
    }

    public Object getBzhyfldm() {
        return bzhyfldm;
    }

    public void setBzhyfldm(Object bzhyfldm) {
        this.bzhyfldm = bzhyfldm;
    }

    /**
     * This reads showOnMap only, so a value written through setShow_on_map is not visible here.
     */
    public Object getShowOnMap() {
        return showOnMap;
    }

    public void setShowOnMap(Object showOnMap) {
        this.showOnMap = showOnMap;
    }

    public Object getParentccname() {
        return parentccname;
    }

    public void setParentccname(Object parentccname) {
        this.parentccname = parentccname;
    }

    /**
     * The stored reference is returned as is, so changing a returned mutable object also changes
     * what this bean holds.
     */
    public Object getLbsaddress() {
        return lbsaddress;
    }

    public void setLbsaddress(Object lbsaddress) {
        this.lbsaddress = lbsaddress;
    }

    public String getSyb() {
        return syb;
    }

    public void setSyb(String syb) {
        this.syb = syb;
    }

    public String getKhmc() {
        return khmc;
    }

    public void setKhmc(String khmc) {
        this.khmc = khmc;
    }

    public String getCreatebyidccname() {
        return createbyidccname;
    }

    /**
     * The name resembles createbyid, but this value is written separately; setCreatebyid leaves it
     * untouched, and the reverse holds too.
     */
    public void setCreatebyidccname(String createbyidccname) {
        this.createbyidccname = createbyidccname;
    }
}
