/*
 * Holds the three userInfo values as text, with getters only, so nothing outside the class can
 * change them after they are read.
 */
package com.zennolia.gongniu.bean;

/**
 * userInfo of the clogin answer.
 */
public class LoginInfo {
    private String userId;
    private String userName;
    private String profileName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getProfileName() {
        return profileName;
    }
}
