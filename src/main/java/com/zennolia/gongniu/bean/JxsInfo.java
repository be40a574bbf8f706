/*
 * Holds one record's values as a plain mutable bean: each private field is read and written only
 * through its own getter and setter, with no validation, conversion or other logic between them.
 * Many values appear under two or three field names that differ only in case or underscores, such
 * as KHMC and khmc, or is_locked, isLocked and IS_LOCKED. Each of those names has its own storage,
 * so writing one never updates the others. Fields typed Object accept whatever value a caller
 * passes and hand back that same reference unchanged.
 */
package com.zennolia.gongniu.bean;

/**
 * 经销商信息
 */

public class JxsInfo {

    /**
     * Has a getter but no setter in this class, so it stays null unless something writes the
     * private field directly, for example through reflection.
     */
    private String yxxt_d;
    /**
     * Unlike most fields here, dyqyry and dyqyryccname have no uppercase twin, so their accessors
     * are the only way to reach these values.
     */
    private String dyqyry;
    private String dyqyryccname;
    /**
     * Declared apart from the other lowercase khxxdz fields but behaves the same; KHXXDZ02 below
     * is a separate field with its own accessors.
     */
    private Object khxxdz02;

    /**
     * From here on, most uppercase fields have a lowercase twin further down (KHMC and khmc, LXFS
     * and lxfs). Code that fills the bean and code that reads it must use the same spelling, or
     * the reader sees null.
     */
    private String KHMC;
    private String lxr;
    /**
     * One of three separate map-flag fields, along with show_on_map and showOnMap; none of them is
     * derived from the others.
     */
    private Object SHOW_ON_MAP;
    private Object JINGWEIDUCO;
    /**
     * Both LEIXING and leixing are String, so either getter can be read without a cast.
     */
    private String LEIXING;
    private Object KHXXDZ04;

    private Object khxxdz03;
    private String DJS;
    private Object KHXXDZ02;
    private Object KHXXDZ01;
    private Object DIANHUA;
    private Object GSGPDM;
    private String LXFS;
    private String id;
    private Object KHXXDZ00;
    private Object HANGYE;
    private String lastmodifydate;
    private Object NSR;
    private String khlx;
    private String zhsl;
    private Object FENJI;
    private String currency;
    private String khjc;
    private Object dianhua;
    private Object ZYS;
    private Object sflzqzkh;
    private String createbyid;
    private String sapdjsxc;
    private Object bzhyfldm;
    private String QYBSC;
    private String xq;
    /**
     * First of three deletion-flag fields (is_deleted, isDeleted, IS_DELETED), each with its own
     * getter and setter.
     */
    private String is_deleted;
    private String lxfs;
    /**
     * First of three lock-flag fields (is_locked, isLocked, IS_LOCKED); setting one leaves the
     * other two at null.
     */
    private Object is_locked;
    private String LASTMODIFYDATE;
    private String ispartner;
    private String LASTMODIFYBYID;
    private Object lbsaddress;
    private String ZHSL;
    private Object hangye;
    private Object parent;
    private Object wangzhi;
    private String SAPDJSXC;
    private Object RECORDTYPE;
    private Object SFQY;
    private Object fax;
    private Object jingweidula;
    private String jxssdz;
    private String CURRENCY;
    private String NAME;
    private String syb;
    private String ownerid;
    private Object kddz;
    private Object khdd;
    private Object nsr;
    private Object KHDD;
    private String yx;
    private String SYB;
    private Object JINGWEIDULA;
    private String OWNERID;
    private Object jingweiduco;
    private String name;
    private Object LBSADDRESS;
    private Object BZHYFLDM;
    private String CREATEBYID;
    private Object beizhu;
    private String CREATEDATE;
    private String djs;

    private Object BEIZHU;
    /**
     * Has no lowercase twin, and its setter takes a differently cased parameter, ccObjectAPI.
     */
    private String CCObjectAPI;
    private Object FAX;
    private Object FHDZ;
    private String ID;
    private String ISPARTNER;
    private String IS_DELETED;
    private Object IS_LOCKED;
    private String JXSSDZ;
    private Object KDDZ;
    private String KHJC;
    private String KHLX;
    private Object KHXXDZ03;
    /**
     * Stored as String, but getLXR returns it as Object, so callers must cast before using String
     * methods.
     */
    private String LXR;
    private Object PARENT;
    /**
     * SF and sf are independent; setSf does not change what getSF returns.
     */
    private String SF;
    private Object SFLZQZKH;
    private Object WANGZHI;
    private String XQ;
    private String YX;
    private String createdate;
    private Object fenji;
    private Object fhdz;
    private Object gsgpdm;
    private String isDeleted;
    private Object isLocked;
    private String khmc;
    private Object khxxdz00;
    private Object khxxdz01;
    private Object khxxdz04;
    private String lastmodifybyid;
    private String leixing;
    /**
     * Lowercase field with no uppercase counterpart in this class.
     */
    private String qd;
    private String qybsc;
    private Object recordtype;
    private String sf;
    private Object sfqy;
    private Object showOnMap;
    private Object show_on_map;
    private Object zys;

    /**
     * Returns null until the field is written by some means other than an accessor, because no
     * setter exists.
     */
    public String getYxxt_d() {
        return yxxt_d;
    }

    public String getDyqyry() {
        return dyqyry;
    }

    public String getDyqyryccname() {
        return dyqyryccname;
    }

    public void setDyqyryccname(String dyqyryccname) {
        this.dyqyryccname = dyqyryccname;
    }

    /**
     * Written only through this setter; getDyqyry returns the last value passed here, or null if
     * it was never called.
     */
    public void setDyqyry(String dyqyry) {
        this.dyqyry = dyqyry;
    }



    /**
     * Reads the lowercase field only; getKHXXDZ02 further down reads a different one.
     */
    public Object getKhxxdz02() {
        return khxxdz02;
    }
    public void setKhxxdz02(Object khxxdz02) {
        this.khxxdz02 = khxxdz02;
    }
    public String getKHMC() {
        return KHMC;
    }

    /**
     * Example: after setKHMC("A"), getKHMC() returns "A" while getKhmc() still returns null,
     * because each reads its own field.
     */
    public void setKHMC(String KHMC) {
        this.KHMC = KHMC;
    }




    public Object getKhxxdz01() {
        return khxxdz01;
    }

    public void setKhxxdz01(Object khxxdz01) {
        this.khxxdz01 = khxxdz01;
    }

    public Object getJINGWEIDUCO() {
        return JINGWEIDUCO;
    }

    /**
     * No conversion takes place: getJINGWEIDUCO returns the exact object passed here, and null
     * clears it.
     */
    public void setJINGWEIDUCO(Object JINGWEIDUCO) {
        this.JINGWEIDUCO = JINGWEIDUCO;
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

    public String getDJS() {
        return DJS;
    }

    public void setDJS(String DJS) {
        this.DJS = DJS;
    }

    public Object getKhxxdz00() {
        return khxxdz00;
    }

    public void setKhxxdz00(Object khxxdz00) {
        this.khxxdz00 = khxxdz00;
    }

    public Object getDIANHUA() {
        return DIANHUA;
    }

    public void setDIANHUA(Object DIANHUA) {
        this.DIANHUA = DIANHUA;
    }

    /**
     * Lowercase form; getCREATEDATE reads a separate field, so a caller that sets one form and
     * reads the other gets null.
     */
    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getLXFS() {
        return LXFS;
    }

    public void setLXFS(String LXFS) {
        this.LXFS = LXFS;
    }

    public String getXq() {
        return xq;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }

    /**
     * Backs only is_locked; getIsLocked and getIS_LOCKED read their own fields.
     */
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

    public Object getGsgpdm() {
        return gsgpdm;
    }

    public void setGsgpdm(Object gsgpdm) {
        this.gsgpdm = gsgpdm;
    }

    /**
     * Returns the uppercase field; getBzhyfldm reads the lowercase one.
     */
    public Object getBZHYFLDM() {
        return BZHYFLDM;
    }

    public void setBZHYFLDM(Object BZHYFLDM) {
        this.BZHYFLDM = BZHYFLDM;
    }

    public String getOWNERID() {
        return OWNERID;
    }

    public void setOWNERID(String OWNERID) {
        this.OWNERID = OWNERID;
    }

    public Object getJINGWEIDULA() {
        return JINGWEIDULA;
    }

    public void setJINGWEIDULA(Object JINGWEIDULA) {
        this.JINGWEIDULA = JINGWEIDULA;
    }

    public String getJXSSDZ() {
        return JXSSDZ;
    }

    public void setJXSSDZ(String JXSSDZ) {
        this.JXSSDZ = JXSSDZ;
    }

    public String getKHLX() {
        return KHLX;
    }

    public void setKHLX(String KHLX) {
        this.KHLX = KHLX;
    }

    /**
     * Returns the lowercase zhsl; getZHSL returns ZHSL.
     */
    public String getZhsl() {
        return zhsl;
    }

    public void setZhsl(String zhsl) {
        this.zhsl = zhsl;
    }

    public Object getFAX() {
        return FAX;
    }

    public void setFAX(Object FAX) {
        this.FAX = FAX;
    }

    public Object getFenji() {
        return fenji;
    }

    public void setFenji(Object fenji) {
        this.fenji = fenji;
    }

    /**
     * NAME and name are separate String fields; this getter never falls back to name when NAME is
     * null.
     */
    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getCreatebyid() {
        return createbyid;
    }

    public void setCreatebyid(String createbyid) {
        this.createbyid = createbyid;
    }

    public String getSYB() {
        return SYB;
    }

    public void setSYB(String SYB) {
        this.SYB = SYB;
    }

    /**
     * Returns the lowercase parent field; getPARENT returns PARENT.
     */
    public Object getParent() {
        return parent;
    }

    public void setParent(Object parent) {
        this.parent = parent;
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

    public String getSyb() {
        return syb;
    }

    public void setSyb(String syb) {
        this.syb = syb;
    }

    public Object getWANGZHI() {
        return WANGZHI;
    }

    public void setWANGZHI(Object WANGZHI) {
        this.WANGZHI = WANGZHI;
    }

    public Object getKHDD() {
        return KHDD;
    }

    public void setKHDD(Object KHDD) {
        this.KHDD = KHDD;
    }

    public String getXQ() {
        return XQ;
    }

    public void setXQ(String XQ) {
        this.XQ = XQ;
    }

    public Object getHANGYE() {
        return HANGYE;
    }

    /**
     * The parameter is named hangye and shadows the lowercase field, but the assignment writes
     * this.HANGYE, so the lowercase hangye stays unchanged. setHangye is the method that writes
     * the lowercase field.
     */
    public void setHANGYE(Object hangye) {
        this.HANGYE = hangye;
    }

    public Object getSfqy() {
        return sfqy;
    }

    public void setSfqy(Object sfqy) {
        this.sfqy = sfqy;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Object getKHXXDZ04() {
        return KHXXDZ04;
    }

    public void setKHXXDZ04(Object KHXXDZ04) {
        this.KHXXDZ04 = KHXXDZ04;
    }

    public String getKhjc() {
        return khjc;
    }

    public void setKhjc(String khjc) {
        this.khjc = khjc;
    }

    public Object getKHXXDZ03() {
        return KHXXDZ03;
    }

    public void setKHXXDZ03(Object KHXXDZ03) {
        this.KHXXDZ03 = KHXXDZ03;
    }

    public Object getKHXXDZ02() {
        return KHXXDZ02;
    }

    public void setKHXXDZ02(Object KHXXDZ02) {
        this.KHXXDZ02 = KHXXDZ02;
    }

    public String getJxssdz() {
        return jxssdz;
    }

    public void setJxssdz(String jxssdz) {
        this.jxssdz = jxssdz;
    }

    public Object getKHXXDZ01() {
        return KHXXDZ01;
    }

    public void setKHXXDZ01(Object KHXXDZ01) {
        this.KHXXDZ01 = KHXXDZ01;
    }

    public Object getSFLZQZKH() {
        return SFLZQZKH;
    }

    public void setSFLZQZKH(Object SFLZQZKH) {
        this.SFLZQZKH = SFLZQZKH;
    }

    public Object getKHXXDZ00() {
        return KHXXDZ00;
    }

    public void setKHXXDZ00(Object KHXXDZ00) {
        this.KHXXDZ00 = KHXXDZ00;
    }

    public String getCREATEBYID() {
        return CREATEBYID;
    }

    public void setCREATEBYID(String CREATEBYID) {
        this.CREATEBYID = CREATEBYID;
    }

    public String getLeixing() {
        return leixing;
    }

    public void setLeixing(String leixing) {
        this.leixing = leixing;
    }

    public String getSapdjsxc() {
        return sapdjsxc;
    }

    public void setSapdjsxc(String sapdjsxc) {
        this.sapdjsxc = sapdjsxc;
    }

    public String getLASTMODIFYBYID() {
        return LASTMODIFYBYID;
    }

    public void setLASTMODIFYBYID(String LASTMODIFYBYID) {
        this.LASTMODIFYBYID = LASTMODIFYBYID;
    }

    public String getCCObjectAPI() {
        return CCObjectAPI;
    }

    /**
     * The parameter spelling differs from the field's, yet this.CCObjectAPI makes the write target
     * explicit.
     */
    public void setCCObjectAPI(String ccObjectAPI) {
        this.CCObjectAPI = ccObjectAPI;
    }

    public Object getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(Object isLocked) {
        this.isLocked = isLocked;
    }

    /**
     * Backs only is_deleted; getIsDeleted and getIS_DELETED each return their own field.
     */
    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getCREATEDATE() {
        return CREATEDATE;
    }

    public void setCREATEDATE(String CREATEDATE) {
        this.CREATEDATE = CREATEDATE;
    }

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public String getCURRENCY() {
        return CURRENCY;
    }

    public void setCURRENCY(String CURRENCY) {
        this.CURRENCY = CURRENCY;
    }

    public String getLEIXING() {
        return LEIXING;
    }

    public void setLEIXING(String LEIXING) {
        this.LEIXING = LEIXING;
    }

    public Object getLbsaddress() {
        return lbsaddress;
    }

    public void setLbsaddress(Object lbsaddress) {
        this.lbsaddress = lbsaddress;
    }

    public Object getKDDZ() {
        return KDDZ;
    }

    public void setKDDZ(Object KDDZ) {
        this.KDDZ = KDDZ;
    }

    /**
     * Declared to return Object even though the field and setLXR use String, so values set as text
     * come back typed as Object.
     */
    public Object getLXR() {
        return LXR;
    }

    /**
     * Takes a String, while the matching getter is declared to return Object.
     */
    public void setLXR(String LXR) {
        this.LXR = LXR;
    }

    public Object getFENJI() {
        return FENJI;
    }

    public void setFENJI(Object FENJI) {
        this.FENJI = FENJI;
    }

    public Object getLBSADDRESS() {
        return LBSADDRESS;
    }

    public void setLBSADDRESS(Object LBSADDRESS) {
        this.LBSADDRESS = LBSADDRESS;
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

    public Object getNSR() {
        return NSR;
    }

    public void setNSR(Object NSR) {
        this.NSR = NSR;
    }

    public String getQybsc() {
        return qybsc;
    }

    public void setQybsc(String qybsc) {
        this.qybsc = qybsc;
    }

    public Object getZYS() {
        return ZYS;
    }

    public void setZYS(Object ZYS) {
        this.ZYS = ZYS;
    }

    /**
     * getID and getId read two different fields; setID fills only the uppercase one.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getIspartner() {
        return ispartner;
    }

    public void setIspartner(String ispartner) {
        this.ispartner = ispartner;
    }

    public Object getRecordtype() {
        return recordtype;
    }

    public void setRecordtype(Object recordtype) {
        this.recordtype = recordtype;
    }

    /**
     * Camel-case form of the map flag, independent of show_on_map and SHOW_ON_MAP.
     */
    public Object getShowOnMap() {
        return showOnMap;
    }

    public void setShowOnMap(Object showOnMap) {
        this.showOnMap = showOnMap;
    }

    public Object getPARENT() {
        return PARENT;
    }

    public void setPARENT(Object PARENT) {
        this.PARENT = PARENT;
    }

    public Object getRECORDTYPE() {
        return RECORDTYPE;
    }

    public void setRECORDTYPE(Object RECORDTYPE) {
        this.RECORDTYPE = RECORDTYPE;
    }

    public Object getFax() {
        return fax;
    }

    public void setFax(Object fax) {
        this.fax = fax;
    }

    /**
     * Lowercase form; JINGWEIDULA is a separate field with its own accessors.
     */
    public Object getJingweidula() {
        return jingweidula;
    }

    public void setJingweidula(Object jingweidula) {
        this.jingweidula = jingweidula;
    }

    public String getKhlx() {
        return khlx;
    }

    public void setKhlx(String khlx) {
        this.khlx = khlx;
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

    public Object getFHDZ() {
        return FHDZ;
    }

    public void setFHDZ(Object FHDZ) {
        this.FHDZ = FHDZ;
    }

    public Object getWangzhi() {
        return wangzhi;
    }

    public void setWangzhi(Object wangzhi) {
        this.wangzhi = wangzhi;
    }

    public String getZHSL() {
        return ZHSL;
    }

    public void setZHSL(String ZHSL) {
        this.ZHSL = ZHSL;
    }

    public Object getDianhua() {
        return dianhua;
    }

    public void setDianhua(Object dianhua) {
        this.dianhua = dianhua;
    }

    public Object getHangye() {
        return hangye;
    }

    public void setHangye(Object hangye) {
        this.hangye = hangye;
    }

    /**
     * Underscore form of the map flag; setShow_on_map writes neither showOnMap nor SHOW_ON_MAP.
     */
    public Object getShow_on_map() {
        return show_on_map;
    }

    public void setShow_on_map(Object show_on_map) {
        this.show_on_map = show_on_map;
    }

    public Object getSHOW_ON_MAP() {
        return SHOW_ON_MAP;
    }

    public void setSHOW_ON_MAP(Object SHOW_ON_MAP) {
        this.SHOW_ON_MAP = SHOW_ON_MAP;
    }

    public String getKhmc() {
        return khmc;
    }

    public void setKhmc(String khmc) {
        this.khmc = khmc;
    }

    public Object getSflzqzkh() {
        return sflzqzkh;
    }

    public void setSflzqzkh(Object sflzqzkh) {
        this.sflzqzkh = sflzqzkh;
    }

    public Object getNsr() {
        return nsr;
    }

    public void setNsr(Object nsr) {
        this.nsr = nsr;
    }

    public String getYX() {
        return YX;
    }

    public void setYX(String YX) {
        this.YX = YX;
    }

    public Object getJingweiduco() {
        return jingweiduco;
    }

    public void setJingweiduco(Object jingweiduco) {
        this.jingweiduco = jingweiduco;
    }

    public String getISPARTNER() {
        return ISPARTNER;
    }

    public void setISPARTNER(String ISPARTNER) {
        this.ISPARTNER = ISPARTNER;
    }

    public String getIS_DELETED() {
        return IS_DELETED;
    }

    public void setIS_DELETED(String IS_DELETED) {
        this.IS_DELETED = IS_DELETED;
    }

    /**
     * Lowercase id; returns null if only setID was used.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Lowercase name; setNAME does not affect what this returns.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastmodifybyid() {
        return lastmodifybyid;
    }

    public void setLastmodifybyid(String lastmodifybyid) {
        this.lastmodifybyid = lastmodifybyid;
    }

    public Object getSFQY() {
        return SFQY;
    }

    public void setSFQY(Object SFQY) {
        this.SFQY = SFQY;
    }

    public Object getGSGPDM() {
        return GSGPDM;
    }

    public void setGSGPDM(Object GSGPDM) {
        this.GSGPDM = GSGPDM;
    }

    public String getLASTMODIFYDATE() {
        return LASTMODIFYDATE;
    }

    public void setLASTMODIFYDATE(String LASTMODIFYDATE) {
        this.LASTMODIFYDATE = LASTMODIFYDATE;
    }

    public String getSF() {
        return SF;
    }

    public void setSF(String SF) {
        this.SF = SF;
    }

    public Object getFhdz() {
        return fhdz;
    }

    public void setFhdz(Object fhdz) {
        this.fhdz = fhdz;
    }

    public String getQYBSC() {
        return QYBSC;
    }

    public void setQYBSC(String QYBSC) {
        this.QYBSC = QYBSC;
    }

    public String getKHJC() {
        return KHJC;
    }

    public void setKHJC(String KHJC) {
        this.KHJC = KHJC;
    }

    public Object getBzhyfldm() {
        return bzhyfldm;
    }

    public void setBzhyfldm(Object bzhyfldm) {
        this.bzhyfldm = bzhyfldm;
    }

    /**
     * Camel-case deletion flag, a String like is_deleted and IS_DELETED, with no parsing to a
     * boolean.
     */
    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getSAPDJSXC() {
        return SAPDJSXC;
    }

    public void setSAPDJSXC(String SAPDJSXC) {
        this.SAPDJSXC = SAPDJSXC;
    }

    public String getYx() {
        return yx;
    }

    public void setYx(String yx) {
        this.yx = yx;
    }

    public String getDjs() {
        return djs;
    }

    public void setDjs(String djs) {
        this.djs = djs;
    }

    public Object getBEIZHU() {
        return BEIZHU;
    }

    public void setBEIZHU(Object BEIZHU) {
        this.BEIZHU = BEIZHU;
    }

    public String getLxfs() {
        return lxfs;
    }

    public void setLxfs(String lxfs) {
        this.lxfs = lxfs;
    }

    public Object getIS_LOCKED() {
        return IS_LOCKED;
    }

    public void setIS_LOCKED(Object IS_LOCKED) {
        this.IS_LOCKED = IS_LOCKED;
    }

    /**
     * qd has no uppercase twin, so this pair is its only access path.
     */
    public String getQd() {
        return qd;
    }

    public void setQd(String qd) {
        this.qd = qd;
    }
}
