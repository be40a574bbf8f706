package com.zennolia.gongniu.bean;

import java.io.Serializable;

/**
 * One account row (select id, trim(syb) as syb from Account …). Switch fills name and khmc
 * itself and passes the bean in an Intent.
 */
public class AccountBean implements Serializable {
    private String id;
    private String syb;
    private String name;
    private String khmc;

    public String getId() {
        return id;
    }

    public String getSyb() {
        return syb;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setKhmc(String khmc) {
        this.khmc = khmc;
    }
}
