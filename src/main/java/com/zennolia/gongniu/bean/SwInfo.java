/*
 * Holds one record's attributes as mutable properties with no logic of its own: each field is read
 * and written only through its own getter and setter, and no method touches any other field. Most
 * attributes exist twice, as an upper-case field and a lower-case one, and four exist three times,
 * adding a snake_case or camelCase spelling. Each spelling is separate storage, so a value set
 * through one spelling is never visible through another. All fields start null, because the class
 * relies on the implicit no-argument constructor.
 */
package com.zennolia.gongniu.bean;

/**
 * Declares no equals, hashCode or toString, so two instances holding identical values compare
 * unequal and print as identity strings.
 */
public class SwInfo {

    /**
     * Upper-case group. The JavaBeans decapitalize rule keeps a name unchanged when its first two
     * letters are capitals, so getALIAS exposes the property ALIAS, while getAlias exposes alias.
     * Any tool that maps keys by bean property name therefore fills each group only from keys
     * spelled the same way.
     */
    private Object ALIAS;
    /**
     * CCObjectAPI is the only attribute with no lower-case counterpart; its property name stays
     * CCObjectAPI because it begins with two capitals.
     */
    private String CCObjectAPI;
    /**
     * Fields typed Object, such as CITY, accept a value of any type, including a number or a
     * nested structure. Their getters return that value unconverted, so a caller must check the
     * runtime type before casting.
     */
    private Object CITY;
    private String COMPANY;
    private Object COUNTRY;
    private String CREATEBY;
    private String CREATEDATE;
    private String CURRENCY;
    private Object DELEGATED_APPROVER;
    private String DEPARTMENT;
    private Object DIVISION;
    private String EMAIL;
    private String EMPLOYEENUM;
    private Object FAX;
    /**
     * FIRSTNAME is typed Object while LASTNAME is a String, and the lower-case pair repeats this
     * split, so the two name parts cannot be joined as strings without a type check.
     */
    private Object FIRSTNAME;
    /**
     * ID and id are separate fields: after setId("7"), getID still returns null until setID is
     * also called.
     */
    private String ID;
    private Object ISFORECAST;
    private String ISUSING;
    /**
     * IS_DELETED, is_deleted and isDeleted are three independent String fields. None is derived
     * from another, and being Strings they carry whatever text is set rather than a boolean.
     */
    private String IS_DELETED;
    private Object JXKHSJ;
    private Object JXZSR;
    private Object KQCS;
    private String LANGUAGE_LOCALE_KEY;
    private String LASTMODIFYBY;
    private String LASTMODIFYDATE;
    private String LASTNAME;
    private String LEVELS;
    private String LOGINNAME;
    private Object MANAGER;
    private Object MOBILE;
    private String NAME;
    private String PHONE;
    private Object POSTALCODE;
    private String PROFILE;
    private String RECEIVE_APPROVAL_EMAIL;
    private String ROLE;
    private Object RYLB;
    private String SSQY;
    private Object TITLE;
    private Object WXZH;
    private String WXZHBDZT;

    /**
     * Lower-case group, declared in no particular order. Several names are snake_case or camelCase
     * variants of one attribute, for example receive_approval_email and receiveApprovalEmail, and
     * each variant has its own accessor pair.
     */
    private String isDeleted;
    /**
     * delegated_approver and delegatedApprover are both Object, matching DELEGATED_APPROVER, so
     * all three spellings accept any type.
     */
    private Object delegated_approver;
    private String is_deleted;
    private String createby;
    private String department;
    private Object division;
    private String lastname;
    private Object mobile;
    private String name;
    private String role;
    private String createdate;
    private String email;
    private Object jxkhsj;
    private String levels;
    private String loginname;
    private String profile;
    private String employeenum;
    private String wxzhbdzt;
    private String lastmodifyby;
    private Object delegatedApprover;
    private Object firstname;
    private Object alias;
    private Object country;
    private Object title;
    private Object isforecast;
    private Object city;
    private String id;
    private String lastmodifydate;
    private Object fax;
    private String phone;
    private Object kqcs;
    private Object wxzh;
    private Object manager;
    private Object rylb;
    private String receive_approval_email;
    private Object jxzsr;
    private String isusing;
    private String ssqy;
    private String language_locale_key;
    private Object postalcode;
    private String receiveApprovalEmail;
    private String currency;
    private String languageLocaleKey;
    private String company;


    /**
     * The accessors below are not grouped by attribute, so an upper-case getter and its lower-case
     * twin are often far apart; find every spelling by exact name before changing one.
     */
    public Object getPostalcode() {
        return postalcode;
    }

    public void setPostalcode(Object postalcode) {
        this.postalcode = postalcode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Object getManager() {
        return manager;
    }

    public void setManager(Object manager) {
        this.manager = manager;
    }

    public Object getRylb() {
        return rylb;
    }

    public void setRylb(Object rylb) {
        this.rylb = rylb;
    }

    /**
     * Property name LANGUAGE_LOCALE_KEY. getLanguage_locale_key yields language_locale_key and
     * getLanguageLocaleKey yields languageLocaleKey, which makes three keys backed by three
     * fields.
     */
    public String getLANGUAGE_LOCALE_KEY() {
        return LANGUAGE_LOCALE_KEY;
    }

    public void setLANGUAGE_LOCALE_KEY(String LANGUAGE_LOCALE_KEY) {
        this.LANGUAGE_LOCALE_KEY = LANGUAGE_LOCALE_KEY;
    }

    /**
     * Only one of three spellings: setReceive_approval_email("1") leaves getRECEIVE_APPROVAL_EMAIL
     * and getReceiveApprovalEmail returning null.
     */
    public String getReceive_approval_email() {
        return receive_approval_email;
    }

    public void setReceive_approval_email(String receive_approval_email) {
        this.receive_approval_email = receive_approval_email;
    }

    /**
     * createdate and CREATEDATE are Strings, so any date format is stored as given, with no
     * parsing or validation.
     */
    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getRECEIVE_APPROVAL_EMAIL() {
        return RECEIVE_APPROVAL_EMAIL;
    }

    public void setRECEIVE_APPROVAL_EMAIL(String RECEIVE_APPROVAL_EMAIL) {
        this.RECEIVE_APPROVAL_EMAIL = RECEIVE_APPROVAL_EMAIL;
    }

    public String getIsusing() {
        return isusing;
    }

    public void setIsusing(String isusing) {
        this.isusing = isusing;
    }

    public String getLastmodifydate() {
        return lastmodifydate;
    }

    public void setLastmodifydate(String lastmodifydate) {
        this.lastmodifydate = lastmodifydate;
    }

    public Object getCity() {
        return city;
    }

    public void setCity(Object city) {
        this.city = city;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getPROFILE() {
        return PROFILE;
    }

    public void setPROFILE(String PROFILE) {
        this.PROFILE = PROFILE;
    }

    public String getLevels() {
        return levels;
    }

    public void setLevels(String levels) {
        this.levels = levels;
    }

    public String getWxzhbdzt() {
        return wxzhbdzt;
    }

    public void setWxzhbdzt(String wxzhbdzt) {
        this.wxzhbdzt = wxzhbdzt;
    }

    /**
     * Exposes property ID under the JavaBeans rule; the lower-case field id is reached only
     * through getId and setId.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getSsqy() {
        return ssqy;
    }

    public void setSsqy(String ssqy) {
        this.ssqy = ssqy;
    }

    public Object getFAX() {
        return FAX;
    }

    public void setFAX(Object FAX) {
        this.FAX = FAX;
    }

    public String getCOMPANY() {
        return COMPANY;
    }

    public void setCOMPANY(String COMPANY) {
        this.COMPANY = COMPANY;
    }

    public String getWXZHBDZT() {
        return WXZHBDZT;
    }

    public void setWXZHBDZT(String WXZHBDZT) {
        this.WXZHBDZT = WXZHBDZT;
    }

    public String getLASTMODIFYBY() {
        return LASTMODIFYBY;
    }

    public void setLASTMODIFYBY(String LASTMODIFYBY) {
        this.LASTMODIFYBY = LASTMODIFYBY;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    /**
     * Lower-case twin of getFAX; both return Object and are unaffected by each other's setter.
     */
    public Object getFax() {
        return fax;
    }

    public void setFax(Object fax) {
        this.fax = fax;
    }

    public String getEMPLOYEENUM() {
        return EMPLOYEENUM;
    }

    public void setEMPLOYEENUM(String EMPLOYEENUM) {
        this.EMPLOYEENUM = EMPLOYEENUM;
    }

    public String getCREATEBY() {
        return CREATEBY;
    }

    public void setCREATEBY(String CREATEBY) {
        this.CREATEBY = CREATEBY;
    }

    /**
     * Returns createby, not CREATEBY; calling setCREATEBY leaves this value unchanged.
     */
    public String getCreateby() {
        return createby;
    }

    public void setCreateby(String createby) {
        this.createby = createby;
    }

    public Object getCountry() {
        return country;
    }

    public void setCountry(Object country) {
        this.country = country;
    }

    public Object getDIVISION() {
        return DIVISION;
    }

    public void setDIVISION(Object DIVISION) {
        this.DIVISION = DIVISION;
    }

    public Object getWXZH() {
        return WXZH;
    }

    public void setWXZH(Object WXZH) {
        this.WXZH = WXZH;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * company is a String like COMPANY, but the two are separate, so reading one after setting the
     * other yields null.
     */
    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getLastmodifyby() {
        return lastmodifyby;
    }

    public void setLastmodifyby(String lastmodifyby) {
        this.lastmodifyby = lastmodifyby;
    }

    public Object getJXKHSJ() {
        return JXKHSJ;
    }

    public void setJXKHSJ(Object JXKHSJ) {
        this.JXKHSJ = JXKHSJ;
    }

    public Object getCITY() {
        return CITY;
    }

    public void setCITY(Object CITY) {
        this.CITY = CITY;
    }

    public String getLOGINNAME() {
        return LOGINNAME;
    }

    public void setLOGINNAME(String LOGINNAME) {
        this.LOGINNAME = LOGINNAME;
    }

    public Object getISFORECAST() {
        return ISFORECAST;
    }

    public void setISFORECAST(Object ISFORECAST) {
        this.ISFORECAST = ISFORECAST;
    }

    public String getLASTNAME() {
        return LASTNAME;
    }

    public void setLASTNAME(String LASTNAME) {
        this.LASTNAME = LASTNAME;
    }

    /**
     * mobile and MOBILE are Object, while phone and PHONE are String, so phone-like values differ
     * in type between these two attributes.
     */
    public Object getMobile() {
        return mobile;
    }

    public void setMobile(Object mobile) {
        this.mobile = mobile;
    }

    public Object getJxzsr() {
        return jxzsr;
    }

    public void setJxzsr(Object jxzsr) {
        this.jxzsr = jxzsr;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getROLE() {
        return ROLE;
    }

    public void setROLE(String ROLE) {
        this.ROLE = ROLE;
    }

    public Object getJXZSR() {
        return JXZSR;
    }

    public void setJXZSR(Object JXZSR) {
        this.JXZSR = JXZSR;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public Object getWxzh() {
        return wxzh;
    }

    public void setWxzh(Object wxzh) {
        this.wxzh = wxzh;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Object getJxkhsj() {
        return jxkhsj;
    }

    public void setJxkhsj(Object jxkhsj) {
        this.jxkhsj = jxkhsj;
    }

    /**
     * Returns the lower-case id, distinct from getID; the two may hold different values at the
     * same time.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPHONE() {
        return PHONE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    public Object getRYLB() {
        return RYLB;
    }

    public void setRYLB(Object RYLB) {
        this.RYLB = RYLB;
    }

    public String getIS_DELETED() {
        return IS_DELETED;
    }

    public void setIS_DELETED(String IS_DELETED) {
        this.IS_DELETED = IS_DELETED;
    }

    public Object getFIRSTNAME() {
        return FIRSTNAME;
    }

    public void setFIRSTNAME(Object FIRSTNAME) {
        this.FIRSTNAME = FIRSTNAME;
    }

    public Object getTitle() {
        return title;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public Object getPOSTALCODE() {
        return POSTALCODE;
    }

    public void setPOSTALCODE(Object POSTALCODE) {
        this.POSTALCODE = POSTALCODE;
    }

    public Object getDivision() {
        return division;
    }

    public void setDivision(Object division) {
        this.division = division;
    }

    public Object getMANAGER() {
        return MANAGER;
    }

    public void setMANAGER(Object MANAGER) {
        this.MANAGER = MANAGER;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * isforecast is an Object rather than a boolean, so its getter keeps the get prefix and the
     * property name is isforecast; it returns null until set.
     */
    public Object getIsforecast() {
        return isforecast;
    }

    public void setIsforecast(Object isforecast) {
        this.isforecast = isforecast;
    }

    public String getLanguageLocaleKey() {
        return languageLocaleKey;
    }

    public void setLanguageLocaleKey(String languageLocaleKey) {
        this.languageLocaleKey = languageLocaleKey;
    }

    public String getISUSING() {
        return ISUSING;
    }

    public void setISUSING(String ISUSING) {
        this.ISUSING = ISUSING;
    }

    public Object getDELEGATED_APPROVER() {
        return DELEGATED_APPROVER;
    }

    public void setDELEGATED_APPROVER(Object DELEGATED_APPROVER) {
        this.DELEGATED_APPROVER = DELEGATED_APPROVER;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getLanguage_locale_key() {
        return language_locale_key;
    }

    public void setLanguage_locale_key(String language_locale_key) {
        this.language_locale_key = language_locale_key;
    }

    public String getDEPARTMENT() {
        return DEPARTMENT;
    }

    public void setDEPARTMENT(String DEPARTMENT) {
        this.DEPARTMENT = DEPARTMENT;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getEmployeenum() {
        return employeenum;
    }

    public void setEmployeenum(String employeenum) {
        this.employeenum = employeenum;
    }

    public String getLASTMODIFYDATE() {
        return LASTMODIFYDATE;
    }

    public void setLASTMODIFYDATE(String LASTMODIFYDATE) {
        this.LASTMODIFYDATE = LASTMODIFYDATE;
    }

    public Object getKQCS() {
        return KQCS;
    }

    public void setKQCS(Object KQCS) {
        this.KQCS = KQCS;
    }

    public Object getAlias() {
        return alias;
    }

    public void setAlias(Object alias) {
        this.alias = alias;
    }

    public Object getCOUNTRY() {
        return COUNTRY;
    }

    public void setCOUNTRY(Object COUNTRY) {
        this.COUNTRY = COUNTRY;
    }

    public Object getFirstname() {
        return firstname;
    }

    public void setFirstname(Object firstname) {
        this.firstname = firstname;
    }

    /**
     * Property name isDeleted, from a get prefix on a String field. Its twins are getIS_DELETED
     * and getIs_deleted, and all three are read independently.
     */
    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * Only accessor pair for CCObjectAPI; no lower-case spelling exists to keep in step.
     */
    public String getCCObjectAPI() {
        return CCObjectAPI;
    }

    public void setCCObjectAPI(String CCObjectAPI) {
        this.CCObjectAPI = CCObjectAPI;
    }

    public Object getDelegatedApprover() {
        return delegatedApprover;
    }

    public void setDelegatedApprover(Object delegatedApprover) {
        this.delegatedApprover = delegatedApprover;
    }

    public Object getALIAS() {
        return ALIAS;
    }

    public void setALIAS(Object ALIAS) {
        this.ALIAS = ALIAS;
    }

    public Object getKqcs() {
        return kqcs;
    }

    public void setKqcs(Object kqcs) {
        this.kqcs = kqcs;
    }

    /**
     * snake_case twin of isDeleted and IS_DELETED; a caller checking deletion must know which of
     * the three spellings was populated.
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

    public String getCURRENCY() {
        return CURRENCY;
    }

    public void setCURRENCY(String CURRENCY) {
        this.CURRENCY = CURRENCY;
    }

    public Object getMOBILE() {
        return MOBILE;
    }

    public void setMOBILE(Object MOBILE) {
        this.MOBILE = MOBILE;
    }

    public String getSSQY() {
        return SSQY;
    }

    public void setSSQY(String SSQY) {
        this.SSQY = SSQY;
    }

    /**
     * snake_case spelling, separate from getDelegatedApprover and getDELEGATED_APPROVER; all
     * return Object and null until set.
     */
    public Object getDelegated_approver() {
        return delegated_approver;
    }

    public void setDelegated_approver(Object delegated_approver) {
        this.delegated_approver = delegated_approver;
    }

    public String getLEVELS() {
        return LEVELS;
    }

    public void setLEVELS(String LEVELS) {
        this.LEVELS = LEVELS;
    }

    /**
     * camelCase spelling of the approval email flag, the third field for this attribute after
     * RECEIVE_APPROVAL_EMAIL and receive_approval_email.
     */
    public String getReceiveApprovalEmail() {
        return receiveApprovalEmail;
    }

    public void setReceiveApprovalEmail(String receiveApprovalEmail) {
        this.receiveApprovalEmail = receiveApprovalEmail;
    }

    /**
     * Last accessor pair. TITLE is an Object like title, so setTITLE accepts any type, and
     * getTITLE returns it uncast.
     */
    public Object getTITLE() {
        return TITLE;
    }

    public void setTITLE(Object TITLE) {
        this.TITLE = TITLE;
    }
}
