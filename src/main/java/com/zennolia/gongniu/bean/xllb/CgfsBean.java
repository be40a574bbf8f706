/*
 * Holds one record of string values as a plain mutable bean, with one getter and one setter per
 * field and no other logic. Each of codekey, fieldId, codevalue, isdefaultvalue, isactive and
 * sortorder is kept in two or three separately spelled fields. Nothing copies a value between
 * those spellings, so a caller must read back through the same spelling it wrote with. No
 * constructor is declared, so every field starts as null.
 */
package com.zennolia.gongniu.bean.xllb;

public class CgfsBean {

    /**
     * A value passed to setCodekey is returned only by getCodekey; getCODEKEY keeps returning
     * whatever was last passed to setCODEKEY, or null if that setter was never called.
     */
    private String codekey;
    private String CODEKEY;
    /**
     * fieldId, field_id and FIELD_ID are three independent slots: writing one leaves the other two
     * unchanged, so they can disagree.
     */
    private String fieldId;
    private String field_id;
    private String FIELD_ID;
    private String codevalue;
    private String CODEVALUE;
    private String isdefaultvalue;
    private String ISDEFAULTVALUE;
    private String isactive;
    private String ISACTIVE;
    /**
     * The sort order is stored as text, and neither setter checks that it is numeric, so any
     * string, including empty or null, is accepted.
     */
    private String sortorder;
    private String SORTORDER;
    /**
     * key has a single spelling and is unrelated to codekey and CODEKEY: setting one does not
     * change the others.
     */
    private String key;

    public String getCodekey() {
        return codekey;
    }

    public void setCodekey(String codekey) {
        this.codekey = codekey;
    }

    public String getCODEKEY() {
        return CODEKEY;
    }

    public void setCODEKEY(String CODEKEY) {
        this.CODEKEY = CODEKEY;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getField_id() {
        return field_id;
    }

    public void setField_id(String field_id) {
        this.field_id = field_id;
    }

    public String getFIELD_ID() {
        return FIELD_ID;
    }

    public void setFIELD_ID(String FIELD_ID) {
        this.FIELD_ID = FIELD_ID;
    }

    public String getCodevalue() {
        return codevalue;
    }

    public void setCodevalue(String codevalue) {
        this.codevalue = codevalue;
    }

    public String getCODEVALUE() {
        return CODEVALUE;
    }

    public void setCODEVALUE(String CODEVALUE) {
        this.CODEVALUE = CODEVALUE;
    }

    public String getIsdefaultvalue() {
        return isdefaultvalue;
    }

    public void setIsdefaultvalue(String isdefaultvalue) {
        this.isdefaultvalue = isdefaultvalue;
    }

    public String getISDEFAULTVALUE() {
        return ISDEFAULTVALUE;
    }

    public void setISDEFAULTVALUE(String ISDEFAULTVALUE) {
        this.ISDEFAULTVALUE = ISDEFAULTVALUE;
    }

    public String getIsactive() {
        return isactive;
    }

    public void setIsactive(String isactive) {
        this.isactive = isactive;
    }

    public String getISACTIVE() {
        return ISACTIVE;
    }

    public void setISACTIVE(String ISACTIVE) {
        this.ISACTIVE = ISACTIVE;
    }

    public String getSortorder() {
        return sortorder;
    }

    public void setSortorder(String sortorder) {
        this.sortorder = sortorder;
    }

    public String getSORTORDER() {
        return SORTORDER;
    }

    public void setSORTORDER(String SORTORDER) {
        this.SORTORDER = SORTORDER;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
