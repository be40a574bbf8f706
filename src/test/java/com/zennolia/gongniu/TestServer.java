package com.zennolia.gongniu;

import crmstub.CrmServer;

/**
 * The stand-in CRM server, started once per test JVM on a free loopback port; the app's one server
 * setting (gongniu.server) points at it before the app reads it.
 */
public final class TestServer {
    /** the dealer's login that the server's seed holds, as LoginActivity sends it */
    public static final String LOGIN = "dealer01@maker.example";
    public static final String PASSWORD = "123456";
    /** what the server answers to a wrong password */
    public static final String WRONG_LOGIN_INFO = "用户名或密码错误";
    private static CrmServer server;

    public static synchronized CrmServer get() {
        if (server == null) {
            server = CrmServer.start(0);
            System.setProperty("gongniu.server", server.getUrl());
        }
        return server;
    }
}
