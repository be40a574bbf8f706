/*
 * Wraps the xUtils HTTP client for one backend endpoint, showing a shared loading dialog while
 * requests run and reporting outcomes through the small CommonCallback interface. The post,
 * postIns, postInfo and first postImg methods first log in again with the credentials stored in
 * SharedPreferences under "un" and "pw". They store the binding token returned by that login and
 * only then send the real request carrying that token. postLogin runs the same login for a user
 * typing credentials, then checks the profile and looks up the linked account before reporting
 * success. The get and path-based postImg methods skip the login step and hand the server's JSON
 * straight to the caller.
 */
package com.zennolia.gongniu.http;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zennolia.gongniu.bean.LoginInfo;
import com.zennolia.gongniu.utils.Contans;
import com.zennolia.gongniu.utils.LogUtils;
import com.zennolia.gongniu.utils.SpInfo;
import com.zennolia.gongniu.view.ProgressDialogUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.MD5;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Each instance is bound to one Context and one loading dialog, and every request made through the
 * instance shows and dismisses that same dialog.
 */
public class XutilsHttp {
    /**
     * Only the path-based postImg and get check this flag; the login-first methods use isLoginDia
     * or show the dialog unconditionally.
     */
    public Boolean isShowLoadding = true;
    private static String TAG = "xutils";
    Context mContext;
    public Dialog dialog;
    /**
     * Checked by postLogin, post and postIns before showing the dialog; postInfo and the first
     * postImg show it regardless of this flag.
     */
    public boolean isLoginDia = true;
    /**
     * 10,000 ms, applied to both the connect and the read timeout in uploadFile.
     */
    private static final int TIME_OUT = 10 * 1000;   //超时时间
    /**
     * Used to URL-encode the data parameter in postImg and as the Charset header value in
     * uploadFile.
     */
    private static final String CHARSET = "utf-8"; //设置编码

    /**
     * The dialog is built once here and reused by every request; nothing is shown until a request
     * method calls show().
     */
    public XutilsHttp(Context context) {
        this.mContext = context;
        dialog = ProgressDialogUtils.createLoadingDialog(context, "加载中,请稍后...");
    }

    /**
     * Logs in with the typed credentials and accepts only profiles whose name contains the text
     * checked below. On a match it saves the user fields and runs a cqlQuery for the user's linked
     * account. callback.result fires only when that query returns non-empty data; every other
     * outcome calls callback.error.
     */
    public void postLogin(final String userName, final String pwd, final CommonCallback callback) {
        // Only the user name goes into this log line; the password is not part of the logged URL.
        LogUtils.d("Contans.BASE_URL", Contans.BASE_URL + "?serviceName=clogin&&userName=" + userName);
        RequestParams params = new RequestParams(Contans.BASE_URL);
        params.addBodyParameter("serviceName", "clogin");
        params.addBodyParameter("userName", userName);
        // The password is sent as its MD5 hash, and the isMD5 flag on the next line tells the
        // server that the value is already hashed.
        params.addBodyParameter("password", MD5.md5(pwd));
        params.addBodyParameter("isMD5", "true");
        // The outer onFinished dismisses this dialog once the login response is handled, so the
        // follow-up account query can still be running after the dialog has closed.
        if (isLoginDia) {
            dialog.show();
        }
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject result) {
                // Declared outside the try so the catch block can still toast it; it stays empty
                // if parsing fails before returnInfo is read.
                String returnInfo = "";
                try {
                    LogUtils.d("login", result.toString());
                    // Each getString throws when its key is absent. For example,
                    // {"result":"false","returnInfo":"bad password"} sets returnInfo, then fails
                    // on "binding". The catch then toasts "bad password" and calls error.
                    String res = result.getString("result");
                    returnInfo = result.getString("returnInfo");
                    String binding = result.getString("binding");
                    String userInfo = result.getString("userInfo");
                    // Gson parses the userInfo string, itself JSON text, into a LoginInfo whose
                    // profile name decides whether login may continue.
                    LoginInfo mLoginInfo = new Gson().fromJson(userInfo, LoginInfo.class);
                    String brief = mLoginInfo.getProfileName();//身份类型
                    if ("true".equals(res)) {
                        // Profiles without that text get a toast and an error, and nothing is
                        // written to SharedPreferences.
                        if (brief.indexOf("合作伙伴") != -1) {
                            String userId = mLoginInfo.getUserId();
                            String userName = mLoginInfo.getUserName();
                            // Written before the account lookup, so these values stay stored even
                            // if the lookup below fails.
                            SharedPreferences.Editor ed = SpInfo.getEditor(mContext);
                            ed.putString("userId", userId);
                            ed.putString("binding", binding);
                            ed.putString("userName", userName);
                            ed.putString("userInfo", userInfo);
                            ed.commit();

                            RequestParams paramsjs = new RequestParams(Contans.BASE_URL);
                            // The nested selects walk from the user row to its contact, then to
                            // the contact's khmc value, and finally to the matching account row.
                            String expressions = "select * from account where id=(select khmc from contact where id =(select usercontact from tp_sys_user where id='" + userId + "'))";
                            paramsjs.addBodyParameter("serviceName", "cqlQuery");
                            paramsjs.addBodyParameter("objectApiName", "account");
                            paramsjs.addBodyParameter("binding", binding);
                            paramsjs.addBodyParameter("expressions", expressions);
                            // Uses the binding just returned by the login, and its callbacks leave
                            // the dialog alone.
                            x.http().post(paramsjs, new Callback.CommonCallback<JSONObject>() {
                                @Override
                                public void onSuccess(JSONObject result) {
                                    LogUtils.e("jsxInfo", result.toString());
                                    try {
                                        String ress = result.getString("result");
                                        String datas = result.getString("data");
                                        String msg = result.getString("returnInfo");
                                        if ("true".equals(ress)) {
                                            // The data value is read as a string, and an empty
                                            // string is treated as an illegal login even though
                                            // result is "true".
                                            if (datas != null && !"".equals(datas)) {
                                                // The caller receives the account query response,
                                                // not the login response; the login fields are only
                                                // available through SharedPreferences.
                                                callback.result(result);
                                            } else {
                                                callback.error();
                                                Toast.makeText(mContext, "非法登录！", Toast.LENGTH_LONG).show();
                                            }
                                        } else {
                                            callback.error();
                                            Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        callback.error();
                                        Toast.makeText(mContext, "登录失败", Toast.LENGTH_LONG).show();
                                    }
                                }

                                // A transport failure of the account lookup reports error without
                                // a toast, unlike the outer login request.
                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {
                                    callback.error();
                                }

                                @Override
                                public void onCancelled(CancelledException cex) {

                                }

                                @Override
                                public void onFinished() {

                                }
                            });

                        } else {
                            Toast.makeText(mContext, "非法登录！", Toast.LENGTH_LONG).show();
                            callback.error();
                        }
                    } else {
                        Toast.makeText(mContext, returnInfo, Toast.LENGTH_LONG).show();
                        callback.error();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.error();
                    Toast.makeText(mContext, returnInfo, Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport failure of the login request itself shows the shared Contans.errInfo
                // message.
                callback.error();
                Toast.makeText(mContext, Contans.errInfo, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            // Runs after success, error or cancellation, so the dialog closes on every outcome of
            // the login request.
            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Refreshes the binding by logging in with the stored "un"/"pw" credentials, saves it, then
     * sends the query. The query carries serviceName, objectApiName, expressions and the binding,
     * plus optional paging. Only a response with result "true" reaches call.result.
     */
    public void post(final String serviceName, final String objectAPIName, final String expressions, final String pageNUM, final CommonCallback call) {
        RequestParams params = new RequestParams(Contans.BASE_URL);
        params.addBodyParameter("serviceName", "clogin");
        // Missing "un" or "pw" entries become empty strings, and the MD5 of an empty password is
        // still sent.
        params.addBodyParameter("userName", SpInfo.getSp(mContext).getString("un", ""));
        params.addBodyParameter("password", MD5.md5(SpInfo.getSp(mContext).getString("pw", "")));
        params.addBodyParameter("isMD5", "true");
        if (isLoginDia) {
            dialog.show();
        }
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject result) {
                LogUtils.d("bind", result.toString());
                try {
                    String res = result.getString("result");
                    String binding = result.getString("binding");
                    // Both a "true" result and a non-empty binding are required; otherwise error
                    // is reported without any toast.
                    if ("true".equals(res) && !"".equals(binding)) {
                        SharedPreferences.Editor ad = SpInfo.getEditor(mContext);
                        ad.putString("binding", binding);
                        ad.commit();
                        // Only a log; the values actually go out as body parameters below, not in
                        // a URL query string.
                        LogUtils.d("url", Contans.BASE_URL + "?serviceName=" + serviceName
                                + "&" + "binding=" + binding + "&objectApiName=" + objectAPIName + "&expressions=" + expressions
                                + "&pageNUM=" + pageNUM + "&pageSize=" + Contans.pageSize);
                        // This params shadows the outer login params, which are no longer needed
                        // once the binding is known.
                        RequestParams params = new RequestParams(Contans.BASE_URL);
                        params.addBodyParameter("serviceName", serviceName);
                        params.addBodyParameter("objectApiName", objectAPIName);
                        params.addBodyParameter("expressions", expressions);
                        params.addBodyParameter("binding", binding);
                        // Paging is sent only for a non-empty pageNUM. For example, "2" adds
                        // pageNUM=2 plus Contans.pageSize, while null or "" sends the query
                        // without either paging field.
                        if (pageNUM != null && !"".equals(pageNUM)) {
                            params.addBodyParameter("pageNUM", pageNUM);
                            params.addBodyParameter("pageSize", Contans.pageSize);
                        }

                        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject result) {
                                LogUtils.d("result2", result.toString());
                                try {
                                    String res = result.getString("result");
                                    String returnInfo = result.getString("returnInfo");
                                    // A "false" result shows the server's returnInfo text as a
                                    // toast before reporting error.
                                    if ("true".equals(res)) {
                                        call.result(result);
                                    } else {
                                        Toast.makeText(mContext, returnInfo, Toast.LENGTH_LONG).show();
                                        call.error();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                call.error();
                            }

                            @Override
                            public void onCancelled(CancelledException cex) {

                            }

                            @Override
                            public void onFinished() {
                                // The inner request dismisses the dialog again when it ends,
                                // because the outer onFinished already ran once the login response
                                // was handled.
                                dialog.dismiss();
                            }
                        });
                    } else {
                        // The login was rejected; the dialog is closed by the outer onFinished
                        // below.
                        call.error();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.d("e", e.toString());
                    call.error();
                }

            }


            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                call.error();
            }

            @Override
            public void onFinished() {
                // Runs right after onSuccess returns, so on the success path the dialog is
                // dismissed while the inner request may still be in flight.
                dialog.dismiss();
            }
        });
    }

    /**
     * Works like post but sends a data payload instead of a query. objectApiName is optional, and
     * failure messages are trimmed before being shown.
     */
    public void postIns(final String serviceName, final String objectAPIName, final String data, final CommonCallback call) {
        RequestParams params = new RequestParams(Contans.BASE_URL);
        params.addBodyParameter("serviceName", "clogin");
        params.addBodyParameter("userName", SpInfo.getSp(mContext).getString("un", ""));
        params.addBodyParameter("password", MD5.md5(SpInfo.getSp(mContext).getString("pw", "")));
        params.addBodyParameter("isMD5", "true");
        if (isLoginDia) {
            dialog.show();
        }
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject result) {
                LogUtils.d("bind", result.toString());
                try {
                    String res = result.getString("result");
                    String binding = result.getString("binding");
                    if ("true".equals(res) && !"".equals(binding)) {
                        SharedPreferences.Editor ad = SpInfo.getEditor(mContext);
                        ad.putString("binding", binding);
                        ad.commit();
                        RequestParams params = new RequestParams(Contans.BASE_URL);


                        params.addBodyParameter("serviceName", serviceName);
                        // A null objectAPIName leaves the parameter out entirely rather than
                        // sending an empty value.
                        if (objectAPIName != null) {
                            params.addBodyParameter("objectApiName", objectAPIName);
                        }

                        params.addBodyParameter("data", data);
                        params.addBodyParameter("binding", binding);
                        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject result) {
                                LogUtils.d("result2", result.toString());
                                try {
                                    String res = result.getString("result");
                                    String returnInfo = result.getString("returnInfo");
                                    if ("true".equals(res)) {
                                        call.result(result);
                                    } else {
                                        // Failure text is cleaned in three steps: every "null" is
                                        // removed, then only the text after the first full-width
                                        // colon is kept, then all whitespace is stripped. For
                                        // example, "Error：null name required" becomes "Error： name
                                        // required", then " name required", then "namerequired".
                                        if (returnInfo.indexOf("null") != -1) {
                                            returnInfo = returnInfo.replace("null", "");
                                        }
                                        // Only the full-width colon is matched here; an ASCII ':'
                                        // leaves the text unchanged.
                                        if (returnInfo.indexOf("：") != -1) {
                                            returnInfo = returnInfo.substring(returnInfo.indexOf("：") + 1, returnInfo.length());
                                        }
                                        String toat = replaceBlank(returnInfo);
                                        Toast.makeText(mContext, toat, Toast.LENGTH_LONG).show();
                                        call.error();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }



                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                call.error();
                            }

                            @Override
                            public void onCancelled(CancelledException cex) {

                            }

                            @Override
                            public void onFinished() {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        // Dismissed explicitly because this method's outer onFinished is empty.
                        dialog.dismiss();
                        call.error();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.d("e", e.toString());
                    dialog.dismiss();
                    call.error();
                }

            }


            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport failure of the login step closes the dialog here, since the outer
                // onFinished does nothing.
                dialog.dismiss();
                call.error();
            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Same login-then-send flow as postIns, but without objectApiName and without trimming the
     * server message. The dialog is shown regardless of isLoginDia.
     */
    public void postInfo(final String serviceName, final String data, final CommonCallback call) {
        RequestParams params = new RequestParams(Contans.BASE_URL);
        params.addBodyParameter("serviceName", "clogin");
        params.addBodyParameter("userName", SpInfo.getSp(mContext).getString("un", ""));
        params.addBodyParameter("password", MD5.md5(SpInfo.getSp(mContext).getString("pw", "")));
        params.addBodyParameter("isMD5", "true");
        // Shown unconditionally; the isLoginDia flag is not consulted in this method.
        dialog.show();
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject result) {
                LogUtils.d("bind", result.toString());
                try {
                    String res = result.getString("result");
                    String binding = result.getString("binding");
                    if ("true".equals(res) && !"".equals(binding)) {
                        SharedPreferences.Editor ad = SpInfo.getEditor(mContext);
                        ad.putString("binding", binding);
                        ad.commit();


                        RequestParams params = new RequestParams(Contans.BASE_URL);
                        params.addBodyParameter("serviceName", serviceName);
                        params.addBodyParameter("data", data);
                        params.addBodyParameter("binding", binding);
                        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject result) {
                                LogUtils.d("result2", result.toString());
                                try {
                                    String res = result.getString("result");
                                    String returnInfo = result.getString("returnInfo");
                                    if ("true".equals(res)) {
                                        call.result(result);
                                    } else {
                                        // The raw returnInfo is shown, with no removal of "null",
                                        // no colon cut and no whitespace stripping.
                                        Toast.makeText(mContext, returnInfo, Toast.LENGTH_LONG).show();
                                        call.error();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }


                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                call.error();
                            }

                            @Override
                            public void onCancelled(CancelledException cex) {

                            }

                            @Override
                            public void onFinished() {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        // Explicit dismissal is needed because the outer onFinished below is
                        // empty.
                        dialog.dismiss();
                        call.error();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.d("e", e.toString());
                    dialog.dismiss();
                    call.error();
                }

            }


            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dialog.dismiss();
                call.error();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /*上传图片*/
    public void postImg(final String serviceName, final String data, final String filePath, final CommonCallback call) {
        // Logs in for a fresh binding, then uploads the file at filePath to Contans.IMG_URL_POST
        // using uploadFile on a new thread. serviceName, binding and data travel in the URL query
        // string. On success the caller gets only the "data" object of the upload response.
        RequestParams params = new RequestParams(Contans.BASE_URL);
        params.addBodyParameter("serviceName", "clogin");
        params.addBodyParameter("userName", SpInfo.getSp(mContext).getString("un", ""));
        params.addBodyParameter("password", MD5.md5(SpInfo.getSp(mContext).getString("pw", "")));
        params.addBodyParameter("isMD5", "true");
        dialog.show();
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject result) {
                LogUtils.d("bind", result.toString());
                try {
                    String res = result.getString("result");
                    String binding = result.getString("binding");
                    if ("true".equals(res) && !"".equals(binding)) {
                        SharedPreferences.Editor ad = SpInfo.getEditor(mContext);
                        ad.putString("binding", binding);
                        ad.commit();
                        // Only data is URL-encoded as UTF-8; serviceName and binding are appended
                        // as they are. An encoding failure or a null data value throws here and
                        // lands in the catch that reports error.
                        final String url = Contans.IMG_URL_POST + "?serviceName=" + serviceName
                                + "&" + "binding=" + binding + "&data=" + java.net.URLEncoder.encode(data, CHARSET);
                        // uploadFile blocks on HttpURLConnection, and Android forbids network I/O
                        // on the main thread, where xUtils delivers this onSuccess.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // 上传文件
                                    File file = new File(filePath);
                                    String ress = uploadFile(file, url);
                                    // uploadFile returns null when it caught an I/O error or the
                                    // file was null. Throwing turns that into the same error path
                                    // as a bad response.
                                    if (ress != null) {
                                        JSONObject jsonObject = new JSONObject(ress);
                                        // Unlike the other methods, the callback receives the
                                        // nested "data" object rather than the whole response; a
                                        // missing "data" key throws into the catch.
                                        final JSONObject img = jsonObject.getJSONObject("data");
                                        // the caller's callback runs on the main thread
                                        x.task().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                call.result(img);
                                            }
                                        });
                                        dialog.dismiss();
                                    } else {
                                        throw new IOException("upload failed");
                                    }
                                } catch (Exception e) {
                                    LogUtils.d("e", e.toString());
                                    e.printStackTrace();
                                    dialog.dismiss();
                                    // The error is delivered through x.task().post for the same
                                    // reason as the success result.
                                    x.task().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            call.error();
                                        }
                                    });
                                }
                            }
                        }).start();
                    } else {
                        // The login was rejected, so nothing is uploaded; the dialog is closed by
                        // onFinished below.
                        call.error();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dialog.dismiss();
                    LogUtils.d("e", e.toString());
                    call.error();
                }
            }


            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.d("e", ex.toString());
                call.error();
            }


            @Override
            public void onFinished() {
                // Runs once the login response is handled, so the dialog may close before the
                // background upload finishes.
                dialog.dismiss();
            }
        });
    }


    /**
     * Sends no login and no binding. It posts the map entries plus the file under the "image"
     * field to BASE_URL + path through xUtils, and passes the raw JSON response on.
     */
    public void postImg(final String path, final Map<String, String> params, File file, final CommonCallback callback) {
        if (isShowLoadding) {
            dialog.show();
        }
        RequestParams param = new RequestParams(Contans.BASE_URL + path);
        // A null or empty map sends only the image field.
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                param.addBodyParameter(entry.getKey(), entry.getValue());
            }
        }
        // xUtils sends a File body parameter as a multipart file part, so the request becomes
        // multipart/form-data.
        param.addBodyParameter("image", file);
        x.http().post(param, new org.xutils.common.Callback.CommonCallback<JSONObject>() {
            private String result = null;
            private boolean hasError = false;

            @Override
            public void onSuccess(JSONObject result) {
                // A null response body calls neither result nor error, so the caller hears nothing
                // in that case.
                if (result != null) {
                    LogUtils.d(TAG, result.toString());
                    callback.result(result);

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.error();
                Toast.makeText(mContext, "服务器或网络故障", Toast.LENGTH_LONG).show();
                LogUtils.d("error", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                if (!hasError) {
                    String response = result;
                }
                // Uses the same flag as the show call above, so the dialog is dismissed only when
                // this call showed it, provided the flag was not changed in between.
                if (isShowLoadding) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Sends a GET with the map entries as query parameters, with no login step or binding, and
     * passes the JSON response straight to the callback.
     */
    public void get(final String path, Map<String, String> params,
                    final CommonCallback callback) {
        if (isShowLoadding) {
            dialog.show();
        }
        // path is concatenated directly onto BASE_URL, so it must include any separator it needs.
        RequestParams param = new RequestParams(Contans.BASE_URL + path);

        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries go into the URL query string. For example, path "x" with {"id":"5"}
                // requests BASE_URL + "x?id=5".
                param.addQueryStringParameter(entry.getKey(), entry.getValue());
            }
        }
        x.http().get(param, new org.xutils.common.Callback.CommonCallback<JSONObject>() {
            private String result = null;
            private boolean hasError = false;

            @Override
            public void onSuccess(JSONObject result) {
                if (result != null) {
                    LogUtils.d(TAG, result.toString());
                    callback.result(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(mContext, "服务器或网络故障", Toast.LENGTH_LONG).show();
                LogUtils.d("error", ex.toString());
                callback.error();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (!hasError) {
                    String response = result;
                }
                if (isShowLoadding) {
                    dialog.dismiss();
                }
            }
        });
    }


    /**
     * Builds a single-part multipart/form-data POST by hand, with the file under the field
     * "uploadfile". It returns the response body as text, or null if nothing was sent or the
     * request failed.
     */
    public static String uploadFile(File file, String strurl) {
        // A random UUID serves as the multipart boundary, so it is very unlikely to occur inside
        // the file bytes.
        String boundary = UUID.randomUUID().toString();
        String prefix = "--", end = "\r\n";
        String MULTIPART_FROM_DATA = "multipart/form-data";

        String result = null; // 请求的结果
        try {
            URL url = new URL(strurl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(TIME_OUT);
            conn.setConnectTimeout(TIME_OUT);
            conn.setDoInput(true); // 允许输入流
            conn.setDoOutput(true); // 允许输出流
            conn.setUseCaches(false); // 不允许使用缓存
            conn.setRequestMethod("POST"); // 请求方式
            conn.setRequestProperty("Charset", CHARSET); // 设置编码
            conn.setRequestProperty("connection", "keep-alive");
            conn.setRequestProperty("Content-Type", MULTIPART_FROM_DATA
                    + ";boundary=" + boundary);
            // With a null file nothing is written or read, and the method returns null.
            if (file != null) {/**
             * 当文件不为空，把文件包装并且上传
             */
                DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                StringBuffer sb = new StringBuffer();
                sb.append(prefix);
                sb.append(boundary);
                sb.append(end);
                // The part headers give the field name and file name. The lone CRLF appended next
                // separates the headers from the file content, as the multipart format requires.
                sb.append("Content-Disposition: form-data; name=\"uploadfile\"; filename=\""
                        + file.getName() + "\"" + end);
                sb.append("Content-Type: application/octet-stream; charset="
                        + CHARSET + end);

                sb.append(end);
                dos.write(sb.toString().getBytes());
                InputStream is = new FileInputStream(file);
                // The file is copied into the request in chunks of up to 1024 bytes.
                byte[] bytes = new byte[1024];
                int len = 0;
                while ((len = is.read(bytes)) != -1) {
                    dos.write(bytes, 0, len);
                }
                is.close();
                dos.write(end.getBytes());
                // The closing delimiter is the boundary wrapped in "--" on both sides. For
                // example, boundary "abc" gives "--abc--\r\n", which ends the body.
                byte[] end_data = (prefix + boundary + prefix + end).getBytes();
                dos.write(end_data);
                dos.flush();
                /**
                 * 获取响应码并读取响应的流
                 */
                int res = conn.getResponseCode();
                // getResponseCode on the line above sends the request and waits for the status
                // before the body is read.
                Log.e(TAG, "response code:" + res);
                Log.e(TAG, "request success");
                // HttpURLConnection throws IOException here for error statuses, which the catch
                // below turns into a null result.
                InputStream input = conn.getInputStream();
                StringBuffer sb1 = new StringBuffer();
                int ss;
                // The response is collected one byte at a time until the stream reports end of
                // input.
                while ((ss = input.read()) != -1) {
                    sb1.append((char) ss);
                }
                result = sb1.toString();
                Log.e("---" + TAG, "result : " + result);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null unless the file was non-null and both writing and reading succeeded.
        return result;
    }

    /**
     * result carries the server's JSON, or its "data" object for the threaded postImg. error
     * carries no details, so any message is shown as a toast before it is called.
     */
    public interface CommonCallback {
        void result(JSONObject result);

        void error();
    }

    /**
     * Removes every whitespace character and returns "" for null. For example, "a b\nc" becomes
     * "abc". The \s* alternative also matches empty runs, but replacing those with "" changes
     * nothing.
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }
}
