/*
 * Carries one report row as plain Strings. It is Serializable, so a whole row can travel as an
 * Intent extra. The class has only getters, so values get in only through code that writes fields
 * directly, such as a reflection-based JSON reader or Java deserialization. A field the source
 * lacks stays null, and its getter returns null.
 */
package com.zennolia.gongniu.ui.sales.bean;

import java.io.Serializable;

/**
 * One aljxsch (daily shipment report) row: the 46 quantities in screen order, then the five
 * totals the server fills. All are String, since the screens pass them straight to setText.
 */
public class SalesBean implements Serializable {
    /**
     * Key of the row. The list adapter does not show it.
     */
    private String id;
    /**
     * Shown by SalesListAdapter as the row's date.
     */
    private String sjrq;
    /**
     * Shown by SalesListAdapter as the row's approval status.
     */
    private String spzt;
    /**
     * First of the 46 quantities. They run from here through chhqs, and the field order is the
     * screen order.
     */
    private String chddy;
    private String chtdy;
    private String chthdy;
    private String chxddy;
    private String chmbdy;
    /**
     * This name has no ch prefix, unlike its neighbours, and its getter keeps that name as
     * getXg04xl.
     */
    private String chg04xl;
    private String xg04xl;
    private String chg05xl;
    private String chg06xl;
    private String chxg06xl;
    private String chg07xl;
    private String chg09xl;
    private String chg15xl;
    private String chg18xl;
    private String chg19xl;
    private String chg20xl;
    private String chg21xl;
    private String chg22xl;
    private String chg26xl;
    private String chg28xl;
    private String chg30xl;
    private String chg32xl;
    private String chg33xl;
    private String chdjcy;
    private String chdhy;
    private String chczzjx;
    private String chg01xl;
    private String chxg01xl;
    private String chg02xl;
    private String chg03xl;
    private String chg08xl;
    private String chxg09xl;
    private String chg10xl;
    private String chg16xl;
    private String chg25xl;
    private String chxg25xl;
    private String chg29xl;
    private String chgwxl;
    private String chdlq;
    private String chshdqcf;
    private String chznjjs;
    private String chg11xl;
    private String chg24xl;
    private String chg27xl;
    private String chdsd;
    /**
     * Last of the 46 quantities. A new quantity placed after it would come before the five totals,
     * against the stated order.
     */
    private String chhqs;
    /**
     * First of the five totals, which run through shdqzchje.
     */
    private String ledzchje;
    private String chxkcpje;
    private String chlkcpje;
    private String chtsclje;
    private String shdqzchje;

    /**
     * Each getter hands back the stored String as it is, with no parsing or default, so a caller
     * that needs a number must handle null and text that is not numeric.
     */
    public String getId() {
        return id;
    }

    /**
     * SalesListAdapter reads this and getSpzt for each row.
     */
    public String getSjrq() {
        return sjrq;
    }

    public String getSpzt() {
        return spzt;
    }

    public String getChddy() {
        return chddy;
    }

    public String getChtdy() {
        return chtdy;
    }

    public String getChthdy() {
        return chthdy;
    }

    public String getChxddy() {
        return chxddy;
    }

    public String getChmbdy() {
        return chmbdy;
    }

    public String getChg04xl() {
        return chg04xl;
    }

    public String getXg04xl() {
        return xg04xl;
    }

    public String getChg05xl() {
        return chg05xl;
    }

    public String getChg06xl() {
        return chg06xl;
    }

    public String getChxg06xl() {
        return chxg06xl;
    }

    public String getChg07xl() {
        return chg07xl;
    }

    public String getChg09xl() {
        return chg09xl;
    }

    public String getChg15xl() {
        return chg15xl;
    }

    public String getChg18xl() {
        return chg18xl;
    }

    public String getChg19xl() {
        return chg19xl;
    }

    public String getChg20xl() {
        return chg20xl;
    }

    public String getChg21xl() {
        return chg21xl;
    }

    public String getChg22xl() {
        return chg22xl;
    }

    public String getChg26xl() {
        return chg26xl;
    }

    public String getChg28xl() {
        return chg28xl;
    }

    public String getChg30xl() {
        return chg30xl;
    }

    public String getChg32xl() {
        return chg32xl;
    }

    public String getChg33xl() {
        return chg33xl;
    }

    public String getChdjcy() {
        return chdjcy;
    }

    public String getChdhy() {
        return chdhy;
    }

    public String getChczzjx() {
        return chczzjx;
    }

    public String getChg01xl() {
        return chg01xl;
    }

    public String getChxg01xl() {
        return chxg01xl;
    }

    public String getChg02xl() {
        return chg02xl;
    }

    public String getChg03xl() {
        return chg03xl;
    }

    public String getChg08xl() {
        return chg08xl;
    }

    public String getChxg09xl() {
        return chxg09xl;
    }

    public String getChg10xl() {
        return chg10xl;
    }

    public String getChg16xl() {
        return chg16xl;
    }

    public String getChg25xl() {
        return chg25xl;
    }

    public String getChxg25xl() {
        return chxg25xl;
    }

    public String getChg29xl() {
        return chg29xl;
    }

    public String getChgwxl() {
        return chgwxl;
    }

    public String getChdlq() {
        return chdlq;
    }

    public String getChshdqcf() {
        return chshdqcf;
    }

    public String getChznjjs() {
        return chznjjs;
    }

    public String getChg11xl() {
        return chg11xl;
    }

    public String getChg24xl() {
        return chg24xl;
    }

    public String getChg27xl() {
        return chg27xl;
    }

    public String getChdsd() {
        return chdsd;
    }

    public String getChhqs() {
        return chhqs;
    }

    public String getLedzchje() {
        return ledzchje;
    }

    public String getChxkcpje() {
        return chxkcpje;
    }

    public String getChlkcpje() {
        return chlkcpje;
    }

    public String getChtsclje() {
        return chtsclje;
    }

    /**
     * Last getter. Getters follow the field order, so a new field should get its getter at the
     * matching place.
     */
    public String getShdqzchje() {
        return shdqzchje;
    }
}
