/*
 * Holds one record as mutable fields read and written through plain getters and setters, with no
 * logic between them. Field types are mixed: some fields are String and the rest Object, and an
 * Object field keeps whatever was assigned, so a reader must test with instanceof and cast before
 * using it. Several values exist under two spellings (show_on_map and showOnMap, is_locked and
 * isLocked, is_deleted and isDeleted) as separate fields that nothing keeps in step. The implicit
 * no-argument constructor leaves every field null, and the class does not implement Serializable.
 */
package com.zennolia.gongniu.bean;

/**
 * Since the class does not implement Serializable, writing an instance with ObjectOutputStream
 * throws NotSerializableException, unlike TaskBean, which does implement it.
 */
public class TestBean222 {

    private String qybsc;
    /**
     * show_on_map and showOnMap are distinct fields with distinct accessors. JavaBeans naming
     * turns getShow_on_map into the property show_on_map and getShowOnMap into showOnMap, so a
     * value set through one reads as null through the other.
     */
    private Object show_on_map;
    private Object showOnMap;
    /**
     * Typed Object here, while TaskBean keeps lbsaddress as a String. Copying between the two
     * beans needs an explicit conversion such as String.valueOf, which turns a null into the
     * four-letter text null rather than a null reference.
     */
    private Object lbsaddress;
    private Object fhdz;
    private Object gsgpdm;
    private Object nsr;
    private Object hangye;
    private Object sfqy;
    /**
     * is_locked and isLocked are separate Object fields. getIs_locked maps to the JavaBeans
     * property is_locked and getIsLocked to isLocked, and introspection reports both types as
     * Object, not boolean.
     */
    private Object is_locked;
    private Object beizhu;
    private String createdate;
    private String xq;
    private String djs;
    private String lastmodifydate;

    /**
     * These accessors come before the khxxdz fields they use. Java resolves field names in method
     * bodies against the whole class, so the order of declarations has no effect here.
     */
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

    /**
     * The five khxxdz fields are numbered 00 to 04 but are not an array: each has its own getter
     * and setter. Adding a sixth means a new field plus its accessor pair, and nothing loops over
     * them.
     */
    private Object khxxdz02;
    private Object khxxdz01;
    private Object khxxdz04;
    private Object khxxdz03;
    private Object khxxdz00;

    private Object khdd;//客户地点
    private Object kddz;//客户地址
    private Object parent;//父级节点
    private Object zys;//主要商品
    private Object qd;//渠道
    private String syb;//事业部

    /**
     * recordtype is Object here but a String in TaskBean, so a value copied from this bean into
     * TaskBean.setRecordtype needs a cast or conversion. A cast throws ClassCastException if the
     * stored object is not a String.
     */
    private Object recordtype;
    private Object fenji;

    private String ispartner;
    private String zhsl;
    private String createbyid;
    private String ownerid;
    private Object wangzhi;
    private String khmc;
    private String khlx;
    private String leixing;
    private Object fax;
    /**
     * jingweidula and jingweiduco are Object, so a number, a String or anything else may be
     * stored; code that needs a numeric value must check the runtime type first.
     */
    private Object jingweidula;
    private Object jingweiduco;
    private Object dianhua;
    private String sf;//省份
    private Object sflzqzkh;

    private String currency;
    private String id;
    private String name;
    private String khjc;
    /**
     * jxssdz is a String while kddz above is Object, so a value cannot pass from kddz to jxssdz
     * without a cast or conversion.
     */
    private String jxssdz;//经销商地址
    private String lastmodifybyid;
    private String sapdjsxc;
    private Object bzhyfldm;
    /**
     * isDeleted and is_deleted are both String and stored separately. getIsDeleted is a plain
     * get-prefixed getter for the property isDeleted, and nothing parses either value into a
     * boolean.
     */
    private String isDeleted;
    /**
     * Same name and String type as in TaskBean, so this value can be copied across without
     * conversion.
     */
    private String CCObjectAPI;
    private Object isLocked;
    private String yx;
    private String is_deleted;
    private String lxr;//联系人
    private String lxfs;//联系方式

    /**
     * Each getter here returns the stored reference and each setter overwrites it without checks,
     * so null is accepted and cannot be told apart from an unset field. For Object fields, the
     * returned reference is the same object a caller passed in, so later changes to a mutable
     * value show through this bean.
     */
    public String getQybsc() {
        return qybsc;
    }

    public void setQybsc(String qybsc) {
        this.qybsc = qybsc;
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

    public String getIspartner() {
        return ispartner;
    }

    public void setIspartner(String ispartner) {
        this.ispartner = ispartner;
    }

    public String getZhsl() {
        return zhsl;
    }

    public void setZhsl(String zhsl) {
        this.zhsl = zhsl;
    }

    public Object getRecordtype() {
        return recordtype;
    }

    public void setRecordtype(Object recordtype) {
        this.recordtype = recordtype;
    }

    public Object getFenji() {
        return fenji;
    }

    public void setFenji(Object fenji) {
        this.fenji = fenji;
    }

    public Object getShowOnMap() {
        return showOnMap;
    }

    public void setShowOnMap(Object showOnMap) {
        this.showOnMap = showOnMap;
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

    public String getKhlx() {
        return khlx;
    }

    public void setKhlx(String khlx) {
        this.khlx = khlx;
    }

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

    public Object getWangzhi() {
        return wangzhi;
    }

    public void setWangzhi(Object wangzhi) {
        this.wangzhi = wangzhi;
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

    public Object getJingweiduco() {
        return jingweiduco;
    }

    public void setJingweiduco(Object jingweiduco) {
        this.jingweiduco = jingweiduco;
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

    public Object getBzhyfldm() {
        return bzhyfldm;
    }

    public void setBzhyfldm(Object bzhyfldm) {
        this.bzhyfldm = bzhyfldm;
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

    public Object getQd() {
        return qd;
    }

    public void setQd(Object qd) {
        this.qd = qd;
    }

    public Object getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(Object isLocked) {
        this.isLocked = isLocked;
    }

    public String getYx() {
        return yx;
    }

    public void setYx(String yx) {
        this.yx = yx;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public String getDjs() {
        return djs;
    }

    public void setDjs(String djs) {
        this.djs = djs;
    }

    public Object getLbsaddress() {
        return lbsaddress;
    }

    public void setLbsaddress(Object lbsaddress) {
        this.lbsaddress = lbsaddress;
    }

    public String getLxfs() {
        return lxfs;
    }

    public void setLxfs(String lxfs) {
        this.lxfs = lxfs;
    }


}
