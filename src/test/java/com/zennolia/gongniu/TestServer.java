package com.zennolia.gongniu;

import android.content.Context;

import com.google.gson.Gson;
import com.zennolia.gongniu.utils.SpInfo;

import crmstub.CrmServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    /**
     * The state the app saves once the seeded dealer has logged in and chosen a marketing system,
     * for a dealer account of the test's own (a copy of the seeded one under another name), so that
     * the test's records are its own. Returns that account's id (the app's jxsId).
     */
    public static String signIn(Context context) {
        Map<String, String> seeded = get().query("select * from account where id = 'acc-dealer01-2200'").get(0);
        Map<String, Object> row = new HashMap<>();
        for (String column : new String[]{"khmc", "khjc", "syb", "dyqyry", "leixing", "qd", "sf", "xq", "jxssdz", "lxr", "lxfs", "zhsl"}) {
            row.put(column, seeded.get(column));
        }
        row.put("name", "JXS-TEST-" + System.nanoTime());
        String id = server.insert("account", row);
        List<Map<String, String>> account = server.query("select * from account where id = ?", id);
        SpInfo.getEditor(context)
                .putString("un", LOGIN).putString("pw", PASSWORD)
                .putString("userId", "user-dealer01").putString("userName", "李明")
                .putString("jxsId", id).putString("jxsInfo", new Gson().toJson(account))
                .putString("dyqyry", seeded.get("dyqyry")).putString("systemName", "墙开")
                .putString("khname", (String) row.get("name")).putString("khmc", seeded.get("khmc"))
                .commit();
        return id;
    }

    /** Takes the table away from the server (its queries fail) or brings it back. */
    public static void tableAway(String table, boolean away) {
        get().update("alter table " + table + (away ? " rename to " + table + "_away" : "_away rename to " + table));
    }

    public static synchronized CrmServer get() {
        if (server == null) {
            server = CrmServer.start(0);
            System.setProperty("gongniu.server", server.getUrl());
        }
        return server;
    }
}
