/*
 * Serializable holder for two strings, an object API name and a login name, each with its own
 * getter and setter.
 */
package com.zennolia.gongniu.bean;

import java.io.Serializable;

public class LoginNameBean implements Serializable {

    private String CCObjectAPI;
    private String login_name;




    public String getCCObjectAPI() {
        return CCObjectAPI;
    }

    public void setCCObjectAPI(String ccObjectAPI) {
        // The parameter differs from the field in case, so the plain assignment writes the field
        // without needing this.
        CCObjectAPI = ccObjectAPI;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

}
