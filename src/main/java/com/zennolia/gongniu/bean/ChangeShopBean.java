/*
 * Holds one shop change request row, with every value kept as text. It has getters only, so no
 * code outside the class can change a row once it is read, and it is Serializable so it can travel
 * whole in an Intent.
 */
package com.zennolia.gongniu.bean;

import java.io.Serializable;

/**
 * One mendianbiangeng (shop change request) row.
 */
public class ChangeShopBean implements Serializable {
    private String name;
    private String bgqmdmc;
    private String bgqmdfzr;
    private String bgqmdlxdh;
    private String bghmdmc;
    private String bghmdfzr;
    private String bghmdlxdh;
    private String bgyy;
    private String sfbgwz;
    private String spzt;
    /**
     * Kept as the text the server sent; it is not parsed into a date here.
     */
    private String createdate;

    public String getName() {
        return name;
    }

    public String getBgqmdmc() {
        return bgqmdmc;
    }

    public String getBgqmdfzr() {
        return bgqmdfzr;
    }

    public String getBgqmdlxdh() {
        return bgqmdlxdh;
    }

    public String getBghmdmc() {
        return bghmdmc;
    }

    public String getBghmdfzr() {
        return bghmdfzr;
    }

    public String getBghmdlxdh() {
        return bghmdlxdh;
    }

    public String getBgyy() {
        return bgyy;
    }

    public String getSfbgwz() {
        return sfbgwz;
    }

    public String getSpzt() {
        return spzt;
    }

    public String getCreatedate() {
        return createdate;
    }
}
