/*
 * Stand-in for the maker's CRM server (not available here): a small HTTP server on 127.0.0.1 that
 * speaks the app's protocol (see PROJECT.md, "The protocol") over an embedded H2 database.
 *   POST /api, /api/...   form fields serviceName, binding, objectApiName, expressions, pageNUM,
 *                         pageSize, data (also from the query string); answered by serviceName
 *   POST /upload          uploadImg: multipart with the image in part "uploadfile"
 *   GET  /img/<id>        an uploaded image
 * Every answer is a JSON object with result ("true"/"false") and returnInfo; rows come in data.
 * Start alone with: java -Dcrm.port=8180 crmstub.CrmServer (the app's setting gongniu.server is
 * then http://127.0.0.1:8180/).
 */
package crmstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class CrmServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final CrmDb db;
    private final HttpServer http;
    private final ExecutorService executor;
    /** binding (session token from clogin) -> tp_sys_user id */
    private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();

    private CrmServer(int port) throws IOException, SQLException {
        db = new CrmDb();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "crmstub-http");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(executor);
        HttpHandler api = new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                handleService(ex);
            }
        };
        http.createContext("/api", api);
        http.createContext("/upload", api);
        http.createContext("/img/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                handleImage(ex);
            }
        });
    }

    /** Starts a server on the port (0: a free one) with a fresh database from schema.sql and seed.sql. */
    public static CrmServer start(int port) {
        try {
            CrmServer s = new CrmServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("crmstub: cannot start on port " + port, e);
        } catch (SQLException e) {
            throw new IllegalStateException("crmstub: cannot set up the database", e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** the root address, the value for the app's gongniu.server setting */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        db.close();
    }

    /** Rows of a query, as the protocol renders them (ccname columns included). */
    public List<Map<String, String>> query(String sql, Object... params) {
        try {
            List<Map<String, String>> rows = db.execute(sql, params);
            return rows == null ? new ArrayList<Map<String, String>>() : rows;
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    public int update(String sql, Object... params) {
        try {
            return db.update(sql, params);
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** Adds a record as the insert service does (new id unless given, dates, is_deleted '0'); returns its id. */
    public String insert(String table, Map<String, Object> row) {
        try {
            return db.insert(table, row, null);
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        CrmServer s = start(Integer.getInteger("crm.port", 8180));
        System.out.println("crmstub: CRM stand-in listening at " + s.getUrl());
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void handleService(HttpExchange ex) throws IOException {
        JsonObject answer;
        try {
            Forms form = Forms.read(ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody());
            answer = dispatch(form);
        } catch (Exception e) {
            answer = fail(e.getMessage() == null ? e.toString() : e.getMessage());
        }
        String json = GSON.toJson(answer);
        if (ex.getRequestURI().getPath().startsWith("/upload")) {
            // the app reads the upload answer byte by byte as chars: keep it ASCII
            json = asciiOnly(json);
        }
        send(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private void handleImage(HttpExchange ex) throws IOException {
        String id = ex.getRequestURI().getPath().substring("/img/".length());
        byte[] bytes = null;
        try {
            bytes = db.readBytes("SELECT content FROM tp_sys_img WHERE id = ?", id);
        } catch (SQLException e) {
            bytes = null;
        }
        if (bytes == null) {
            send(ex, 404, "text/plain;charset=UTF-8", "no such image".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, imageType(bytes), bytes);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
        ex.close();
    }

    private static String imageType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return "image/gif";
        }
        if (b.length > 11 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' && b[8] == 'W' && b[9] == 'E') {
            return "image/webp";
        }
        return "image/jpeg";
    }

    private static String asciiOnly(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 128) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    // ---- services ----

    private JsonObject dispatch(Forms form) throws SQLException {
        String service = form.get("serviceName");
        if (service == null) {
            return fail("serviceName is missing");
        }
        if (service.equals("clogin")) {
            return clogin(form);
        }
        String userId = form.get("binding") == null ? null : sessions.get(form.get("binding"));
        if (userId == null) {
            return fail("未登录或登录已过期");
        }
        try {
            if (service.equals("cqlQuery")) {
                return rows(db.execute(statement(form.get("expressions"))));
            }
            if (service.equals("cquery") || service.equals("cqueryWithRoleRight")) {
                return rows(db.execute(select(form)));
            }
            if (service.equals("pageQuery") || service.equals("pageQueryWithRoleRight")) {
                return page(form);
            }
            if (service.equals("insert")) {
                return insert(form, userId);
            }
            if (service.equals("update") || service.equals("updateWithRoleRight")) {
                return update(form, userId);
            }
            if (service.equals("submitForApproval")) {
                return approval(form, "审批中");
            }
            if (service.equals("reCall")) {
                return approval(form, "草稿");
            }
            if (service.equals("getPickListValue")) {
                return pickList(form);
            }
            if (service.equals("uploadImg")) {
                return uploadImg(form);
            }
        } catch (SQLException e) {
            return fail(e.getMessage());
        }
        return fail("unknown serviceName " + service);
    }

    private JsonObject clogin(Forms form) throws SQLException {
        String userName = form.get("userName");
        String password = form.get("password") == null ? "" : form.get("password");
        if (!"true".equalsIgnoreCase(form.get("isMD5"))) {
            password = CrmDb.md5(password);
        }
        List<Map<String, String>> users = db.execute("SELECT id, name, profile FROM tp_sys_user"
                + " WHERE login_name = ? AND lower(pwd) = ? AND is_deleted = '0'", userName, password.toLowerCase());
        JsonObject answer = new JsonObject();
        if (users.isEmpty()) {
            answer.addProperty("result", "false");
            answer.addProperty("returnInfo", "用户名或密码错误");
            answer.addProperty("binding", "");
            answer.add("userInfo", new JsonObject());
            return answer;
        }
        Map<String, String> user = users.get(0);
        byte[] token = new byte[16];
        RANDOM.nextBytes(token);
        StringBuilder binding = new StringBuilder();
        for (byte b : token) {
            binding.append(String.format("%02x", b & 0xff));
        }
        sessions.put(binding.toString(), user.get("id"));
        JsonObject info = new JsonObject();
        info.addProperty("userId", user.get("id"));
        info.addProperty("userName", user.get("name"));
        info.addProperty("profileName", user.get("profile"));
        answer.addProperty("result", "true");
        answer.addProperty("returnInfo", "成功");
        answer.addProperty("binding", binding.toString());
        answer.add("userInfo", info);
        return answer;
    }

    /** cquery: select * from objectApiName where expressions (which may end in order by) */
    private static String select(Forms form) throws SQLException {
        String table = form.get("objectApiName");
        if (table == null || table.trim().isEmpty()) {
            throw new SQLException("objectApiName is missing");
        }
        String where = form.get("expressions") == null ? "" : form.get("expressions").trim();
        return "SELECT * FROM " + table.trim() + (where.isEmpty() ? "" : " WHERE " + where);
    }

    private JsonObject page(Forms form) throws SQLException {
        String sql = select(form);
        long total = db.count("SELECT count(*) FROM (" + sql + ")");
        String size = form.get("pageSize");
        if (size != null && !size.trim().isEmpty()) {
            int pageSize = Integer.parseInt(size.trim());
            String num = form.get("pageNUM");
            int pageNum = num == null || num.trim().isEmpty() ? 1 : Math.max(1, Integer.parseInt(num.trim()));
            sql = sql + " OFFSET " + ((long) (pageNum - 1) * pageSize) + " ROWS FETCH NEXT " + pageSize + " ROWS ONLY";
        }
        JsonObject answer = rows(db.execute(sql));
        answer.addProperty("totalCount", total);
        return answer;
    }

    private JsonObject insert(Forms form, String userId) throws SQLException {
        String table = form.get("objectApiName");
        JsonArray ids = new JsonArray();
        for (Map<String, Object> row : records(form.get("data"))) {
            JsonObject id = new JsonObject();
            id.addProperty("id", db.insert(table, row, userId));
            ids.add(id);
        }
        return idsAnswer(ids);
    }

    private JsonObject update(Forms form, String userId) throws SQLException {
        String table = form.get("objectApiName");
        JsonArray ids = new JsonArray();
        for (Map<String, Object> row : records(form.get("data"))) {
            if (!db.updateRecord(table, row, userId)) {
                return fail("记录不存在：" + row.get("id"));
            }
            JsonObject id = new JsonObject();
            id.addProperty("id", String.valueOf(row.get("id")));
            ids.add(id);
        }
        return idsAnswer(ids);
    }

    private JsonObject approval(Forms form, String spzt) throws SQLException {
        JsonObject data = JsonParser.parseString(form.get("data")).getAsJsonObject();
        String id = data.has("relateId") && !data.get("relateId").isJsonNull() ? data.get("relateId").getAsString() : null;
        if (id == null || !db.setApprovalState(id, spzt)) {
            return fail("记录不存在：" + id);
        }
        return ok();
    }

    private JsonObject pickList(Forms form) throws SQLException {
        JsonObject data = JsonParser.parseString(form.get("data")).getAsJsonObject();
        return rows(db.execute("SELECT field_id, codekey, codevalue, isdefaultvalue, isactive, sortorder, \"key\""
                        + " FROM tp_sys_picklist WHERE lower(objectapiname) = lower(?) AND lower(fieldapi) = lower(?)"
                        + " AND isactive = 'true' ORDER BY sortorder",
                data.get("objectApiName").getAsString(), data.get("fieldApi").getAsString()));
    }

    private JsonObject uploadImg(Forms form) throws SQLException {
        byte[] bytes = form.files.get("uploadfile");
        if (bytes == null || bytes.length == 0) {
            return fail("uploadfile is missing");
        }
        String name = null;
        String type = null;
        try {
            JsonObject info = JsonParser.parseString(form.get("data")).getAsJsonObject();
            name = info.has("imgName") ? info.get("imgName").getAsString() : null;
            type = info.has("imgType") ? info.get("imgType").getAsString() : null;
        } catch (RuntimeException e) {
            // the image description is optional
        }
        String id = CrmDb.newId();
        db.update("INSERT INTO tp_sys_img (id, name, imgtype, content, createdate) VALUES (?, ?, ?, ?, sysdate)",
                id, name, type, bytes);
        JsonObject data = new JsonObject();
        data.addProperty("imgId", id);
        JsonObject answer = ok();
        answer.add("data", data);
        return answer;
    }

    // ---- answers ----

    /** a whole statement, without a closing semicolon */
    private static String statement(String sql) throws SQLException {
        if (sql == null || sql.trim().isEmpty()) {
            throw new SQLException("expressions is missing");
        }
        String s = sql.trim();
        while (s.endsWith(";")) {
            s = s.substring(0, s.length() - 1).trim();
        }
        return s;
    }

    /** data: a JSON array of objects (or one object), values as Java strings, numbers, booleans or null */
    private static List<Map<String, Object>> records(String data) throws SQLException {
        if (data == null || data.trim().isEmpty()) {
            throw new SQLException("data is missing");
        }
        JsonElement parsed = JsonParser.parseString(data);
        JsonArray array;
        if (parsed.isJsonArray()) {
            array = parsed.getAsJsonArray();
        } else {
            array = new JsonArray();
            array.add(parsed);
        }
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (JsonElement e : array) {
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                row.put(f.getKey(), value(f.getValue()));
            }
            list.add(row);
        }
        return list;
    }

    private static Object value(JsonElement v) {
        if (v == null || v.isJsonNull()) {
            return null;
        }
        if (v.isJsonPrimitive()) {
            JsonPrimitive p = v.getAsJsonPrimitive();
            if (p.isNumber()) {
                return p.getAsBigDecimal();
            }
            return p.getAsString();
        }
        return v.toString();
    }

    private static JsonObject rows(List<Map<String, String>> rows) {
        JsonArray data = new JsonArray();
        if (rows != null) {
            for (Map<String, String> row : rows) {
                JsonObject o = new JsonObject();
                for (Map.Entry<String, String> e : row.entrySet()) {
                    o.addProperty(e.getKey(), e.getValue());
                }
                data.add(o);
            }
        }
        JsonObject answer = ok();
        answer.add("data", data);
        return answer;
    }

    private static JsonObject idsAnswer(JsonArray ids) {
        JsonObject data = new JsonObject();
        data.add("ids", ids);
        JsonObject answer = ok();
        answer.add("data", data);
        return answer;
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("result", "true");
        o.addProperty("returnInfo", "成功");
        return o;
    }

    private static JsonObject fail(String info) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "false");
        o.addProperty("returnInfo", info);
        return o;
    }
}
