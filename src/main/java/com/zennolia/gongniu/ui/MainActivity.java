/*
 * Runs the app's home screen. On creation it restores the saved dealer record from
 * SharedPreferences, asks for missing runtime permissions, loads the open stocktake count,
 * registers on EventBus and sends two server writes whose results are only logged. Tiles and
 * side-menu items start other screens through click; the side-menu items act only while isM is
 * true. The unread-notice badge refreshes in onResume and the stocktake badge in onCreate and
 * onRestart. Switching accounts runs in a chain: getDate fills the account list, an item click
 * looks up a login name, and SwitchLogin stores the new credentials and restarts this activity.
 */
package com.zennolia.gongniu.ui;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;
import com.zennolia.gongniu.R;
import com.zennolia.gongniu.base.BaseActivity;
import com.zennolia.gongniu.bean.AccountBean;
import com.zennolia.gongniu.bean.EventBean;
import com.zennolia.gongniu.bean.JxsInfo;
import com.zennolia.gongniu.bean.LoginNameBean;
import com.zennolia.gongniu.bean.MessageBean;
import com.zennolia.gongniu.bean.RwNumBean;
import com.zennolia.gongniu.http.XutilsHttp;
import com.zennolia.gongniu.ui.adapter.AccountAdapter;
import com.zennolia.gongniu.ui.assadmin.AssAdminActivity;
import com.zennolia.gongniu.ui.message.MessageActivity;
import com.zennolia.gongniu.ui.myassets.MyAssetsActivity;
import com.zennolia.gongniu.ui.myshop.MyShopActivity;
import com.zennolia.gongniu.ui.nearby.NearByMapActivity;
import com.zennolia.gongniu.ui.person.PersonActivity;
import com.zennolia.gongniu.ui.project.ProjectActivity;
import com.zennolia.gongniu.ui.reportForms.ReportFormsActivity;
import com.zennolia.gongniu.ui.sales.SalesActivity;
import com.zennolia.gongniu.ui.task.TaskActivity;
import com.zennolia.gongniu.ui.work.WorkActivity;
import com.zennolia.gongniu.ui.workjl.WorkJlActivity;
import com.zennolia.gongniu.utils.AppUtil;
import com.zennolia.gongniu.utils.Delect;
import com.zennolia.gongniu.utils.LogUtils;
import com.zennolia.gongniu.utils.SpInfo;
import com.zennolia.gongniu.view.CusDialog;
import com.zennolia.gongniu.view.SlidingMenu;
import com.zbar.lib.CaptureActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.layout_menu_main)
public class MainActivity extends BaseActivity {
    @ViewInject(R.id.sliding_menu)
    SlidingMenu sliding_menu;
    @ViewInject(R.id.currrentName)
    TextView currrentName;
    @ViewInject(R.id.iv_dot)
    ImageView mDotImageView;//小红点
    @ViewInject(R.id.tv_num)
    TextView mNumTextView;//未读消息数，在onResume中刷新
    /**
     * Shows the open stocktake count from getRwNum, capped as "99+" and hidden when the count is
     * zero or the query returns nothing.
     */
    @ViewInject(R.id.tv_rw_num)
    TextView tv_rw_num;//盘点任务未盘点数
    @ViewInject(R.id.tv_name)
    TextView tv_name;
    @ViewInject(R.id.tv_company)
    TextView tv_company;

    @ViewInject(R.id.account_list_view)
    ListView account_list_view;//多账号listview
    AccountAdapter adapter;//多账号适配器
    /**
     * sp reads stored values. editor stages writes from the account list and SwitchLogin, and
     * those writes are only persisted by the single commit in SwitchLogin's success branch.
     */
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    /**
     * Starts false, so ll_off, ll_clear, ll_change_pw and ll_about_us ignore taps until
     * setMenu(true) is called.
     */
    Boolean isM = false;
    /**
     * Static, so the flag is shared by all MainActivity instances; exitByDoubleClick resets it on
     * a Timer thread 2000 ms after the first back press.
     */
    private static Boolean isExit = false;// 把控点击返回退出
    /**
     * Taken from the first stored JxsInfo in initData. If nothing is stored it stays empty and
     * switchAccount is never called. getDate uses it in its query and passes it to the adapter.
     */
    private String name = "";
    String currentSyb = "";
    @ViewInject(R.id.accountname_text)
    TextView accountname_text;

    /**
     * Checked on every onCreate by quanxian; only the entries that findDeniedPermissions selects
     * are requested.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData has to run first, because it sets name and currentSyb before switchAccount
        // queries with them.
        initData();
        quanxian();
        getRwNum();
        // Registration makes onEventMainThread receive EventBean posts; onDestroy undoes it.
        EventBus.getDefault().register(this);
        postInfo();
        uploadVersionInfo();

    }

    @Override
    protected void onResume() {
        super.onResume();
        XutilsHttp utilsHttp = new XutilsHttp(this);
        utilsHttp.isLoginDia = false;
        // Counts only notices from the last 30 days with isyd = 0 for the stored dealer id, newest
        // first.
        String condition = "tzsj>(sysdate-30) and isyd = 0 and jxs='" + SpInfo.getJxsId(this) + "' order by tzsj desc";
        utilsHttp.post("cqueryWithRoleRight", "jxsappxxtz", condition, null, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject object) {
                // If "data" is missing, data stays null. Gson returns null for null input, and the
                // check below stops there.
                String data = null;
                try {
                    data = object.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                List<MessageBean> messageBeanList = new Gson().fromJson(data, new TypeToken<List<MessageBean>>() {
                }.getType());
                if (messageBeanList == null) return;
                // A count of zero hides the badge; the text is still set, so the view always holds
                // the latest count.
                mNumTextView.setVisibility(messageBeanList.size() > 0 ? View.VISIBLE : View.GONE);
                mNumTextView.setText(messageBeanList.size() + "");
                LogUtils.e("DotCount", messageBeanList.size() + "+");
            }

            // On failure the badge keeps whatever it showed before.
            @Override
            public void error() {

            }
        });
    }


    //界面数据初始化
    private void initData() {
        // editor and sp must be assigned here, before any click or account-switch callback uses
        // them.
        editor = SpInfo.getEditor(this);
        sp = SpInfo.getSp(this);
        // systemName is staged by an account-list click and committed only when SwitchLogin
        // succeeds, so after the restart the header shows the chosen account.
        String systemName = sp.getString("systemName", "");
        if (!TextUtils.isEmpty(systemName)) {
            currrentName.setText(systemName);
        }
        sliding_menu.setActivity(this);
        // jxsInfo holds a JSON array of JxsInfo. An empty string makes Gson return null, so the
        // greeting, the stored names and the account query are all skipped.
        String un = SpInfo.getSp(this).getString("jxsInfo", "");
        List<JxsInfo> list = new Gson().fromJson(un, new TypeToken<List<JxsInfo>>() {
        }.getType());
        if (list != null && list.size() > 0) {

            // Only the first entry is used for the greeting, the company line and the account
            // query.
            name = list.get(0).getName();
            currentSyb = list.get(0).getSyb();
            tv_name.setText("您好，" + name);
            tv_company.setText("名称：" + list.get(0).getKhmc());
            SpInfo.getEditor(this).putString("khname", name).commit();
            SpInfo.getEditor(this).putString("khmc", list.get(0).getKhmc()).commit();
            // Called only after name is set, because the account lookup filters on it.
            switchAccount();
        }
        // An intent carrying main = "tomain" opens the sliding menu at start, the same action
        // onEventMainThread takes for a "tomain" event.
        if ("tomain".equals(getIntent().getStringExtra("main"))) {
            Toast.makeText(this, "111", Toast.LENGTH_LONG).show();
            sliding_menu.toggleMenu();
        }
    }

    //记录侧滑菜单是否展开，菜单项只在展开时响应
    public void setMenu(boolean m) {
        isM = m;
    }

    //事件监听
    @Event({R.id.ib_my, R.id.iv_wdmd, R.id.iv_wdzc, R.id.iv_pdrw, R.id.iv_zcgl, R.id.iv_gcxm, R.id.iv_gzsq, R.id.iv_gzjl,
            R.id.iv_user, R.id.iv_notification, R.id.ll_off, R.id.ll_version_check, R.id.ll_about_us, R.id.ll_clear,
            R.id.ll_change_pw, R.id.ib_qr, R.id.tv_name, R.id.tv_company, R.id.currrentName, R.id.iv_bbcx, R.id.ll_nearby,
            R.id.iv_jxsry, R.id.iv_sales})
    private void click(View view) {
        // The four side-menu items return early unless isM is true. The grid tiles and header
        // views always open their screen.
        switch (view.getId()) {
            case R.id.tv_name://跳转到用户信息界面
                startActivity(new Intent(this, MyInfoActivity.class));
                break;
            case R.id.tv_company://跳转到企业信息界面
                startActivity(new Intent(this, MyInfoActivity.class));
                break;
            // When confirmed, LoginActivity opens and this activity finishes; the stored
            // preferences are not changed here.
            case R.id.ll_off://注销账号
                if (!isM) {
                    return;
                }
                CusDialog.show(this, "注销账号", "您确定要注销账号吗？", new CusDialog.Res() {
                    @Override
                    public void sure() {
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void cancle() {

                    }
                });
                break;
            case R.id.ll_clear://清理缓存
                if (!isM) {
                    return;
                }
                // Delect.clearAllCache runs only after the user confirms, and a success toast
                // follows it.
                CusDialog.show(this, "清除缓存", "您确定要清除缓存吗？", new CusDialog.Res() {
                    @Override
                    public void sure() {
                        Delect.clearAllCache(MainActivity.this);
                        Toast.makeText(MainActivity.this, "清理成功", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void cancle() {

                    }
                });
                break;
            case R.id.ll_change_pw://修改密码
                if (!isM) {
                    return;
                }
                Intent intent = new Intent(this, ChangePwActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_about_us:
                if (!isM) {
                    return;
                }
                Intent intent2 = new Intent(this, AboutusActivity.class);
                startActivity(intent2);
                break;
            case R.id.iv_wdzc://我的资产
                Intent intent3 = new Intent(this, MyAssetsActivity.class);
                startActivity(intent3);
                break;
            case R.id.iv_gzjl://工作记录
                startActivity(new Intent(this, WorkJlActivity.class));
                break;
            case R.id.iv_gzsq://工作申请
                Intent intent4 = new Intent(this, WorkActivity.class);
                startActivity(intent4);
                break;
            case R.id.iv_jxsry://经销商人员
                Intent intent5 = new Intent(this, PersonActivity.class);
                startActivity(intent5);
                break;
            case R.id.iv_bbcx://报表查询
                Intent intent6 = new Intent(this, ReportFormsActivity.class);
                startActivity(intent6);
                break;
            case R.id.iv_gcxm://工程项目
                Intent intent7 = new Intent(this, ProjectActivity.class);
                startActivity(intent7);
                break;
            case R.id.iv_sales://销售
                Intent intent8 = new Intent(this, SalesActivity.class);
                startActivity(intent8);
                break;
            case R.id.ll_nearby://经销商地图
                Intent intent9 = new Intent(this, NearByMapActivity.class);
                startActivity(intent9);
                break;
            case R.id.ll_version_check://检测版本更新
                // The check is not forced, has no retry and keeps older downloaded APKs.
                // register() starts it, and exactly one of the three listener callbacks reports
                // the result.
                new PgyUpdateManager.Builder()
                        .setForced(false)
                        .setUserCanRetry(false)
                        .setDeleteHistroyApk(false)
                        .setUpdateManagerListener(new UpdateManagerListener() {
                            @Override
                            public void onNoUpdateAvailable() {
                                Log.d("pgyer", "there is no new version");
                                CusDialog.show(MainActivity.this, "温馨提示:已是最新版本", null, new CusDialog.Res() {
                                    @Override
                                    public void cancle() {

                                    }

                                    @Override
                                    public void sure() {

                                    }
                                });
                            }

                            @Override
                            public void onUpdateAvailable(final AppBean appBean) {
                                Log.d("pgyer", "there is new version can update"
                                        + "new versionCode is " + appBean.getVersionCode());
                                // Confirming opens the fixed download page in an external viewer
                                // through ACTION_VIEW.
                                CusDialog.show(MainActivity.this, "温馨提示:下载最新版本！", null, new CusDialog.Res() {
                                    @Override
                                    public void sure() {
                                        Uri uri = Uri.parse("https://www.pgyer.com/btEH");
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void cancle() {

                                    }
                                });

                            }

                            @Override
                            public void checkUpdateFailed(Exception e) {
                                // A failed check is only logged; the user sees no dialog.
                                Log.e("pgyer", "check update failed ", e);
                            }
                        })
                        .register();
                break;
            case R.id.ib_my://多账号切换
                // ib_my and iv_user do the same thing: they toggle the menu and show the account
                // list that getDate filled.
                sliding_menu.toggleMenu();
                account_list_view.setVisibility(View.VISIBLE);
                break;
            case R.id.ib_qr://二维码扫描
                Intent intent10 = new Intent(this, CaptureActivity.class);
                // Opens the scanner with request code 1.
                startActivityForResult(intent10, 1);
                break;
            case R.id.iv_pdrw://盘点任务
                Intent intent11 = new Intent(this, TaskActivity.class);
                startActivity(intent11);
                break;
            case R.id.iv_wdmd://我的门店
                Intent intent12 = new Intent(this, MyShopActivity.class);
                startActivity(intent12);
                break;
            case R.id.iv_notification://消息通知
                Intent intent13 = new Intent(this, MessageActivity.class);
                startActivity(intent13);
                break;
            case R.id.iv_user://头像
                sliding_menu.toggleMenu();
                account_list_view.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_zcgl://资产管理

                Intent intent14 = new Intent(this, AssAdminActivity.class);
                startActivity(intent14);

                break;
        }
    }


    @Override
    protected void onRestart() {
        // onRestart runs only when the activity comes back from stopped, not on first start, which
        // is already covered by onCreate. The badge is therefore refreshed each time the user
        // returns to this screen.
        super.onRestart();
        getRwNum();//获取盘点任务未盘点数量
    }

    /*
     * 获取盘点任务未盘点数量
     * */
    private void getRwNum() {
        // Adds up each task's remaining count xpdsl - ypdsl, with negatives clamped to 0. Only
        // tasks for this dealer whose start and end dates, compared as yyyy-mm-dd strings, include
        // today and that are not deleted are counted. For example, tasks (xpdsl 10, ypdsl 4) and
        // (3, 5) give 6 + 0 = 6.
        String s = "SELECT sum(CASE WHEN xpdsl - ypdsl < 0 THEN 0 ELSE xpdsl - ypdsl END) AS wpdsl FROM jxszcpdrw WHERE to_char(rwkssj, 'yyyy-mm-dd') <= to_char(SYSDATE, 'yyyy-mm-dd') AND to_char(rwjssj, 'yyyy-mm-dd') >= to_char(SYSDATE, 'yyyy-mm-dd') AND dyjxs = '" + SpInfo.getJxsId(this) + "' AND is_deleted <> '1'";
        XutilsHttp xutilsHttp = new XutilsHttp(this);
        xutilsHttp.isLoginDia = false;
        xutilsHttp.post("cqlQuery", "jxszcpdrw", s, null, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject object) {
                String data = null;
                try {
                    data = object.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                List<RwNumBean> rwNumBeanList = new Gson().fromJson(data, new TypeToken<List<RwNumBean>>() {
                }.getType());
                if (rwNumBeanList != null && rwNumBeanList.size() > 0) {
                    // Only the first row's wpdsl is read, since the query returns a single sum
                    // row.
                    if (rwNumBeanList.get(0).getWpdsl() > 0) {
                        tv_rw_num.setVisibility(View.VISIBLE);
                        // For example, 120 shows "99+", 42 shows "42", and 0 hides the badge.
                        if (rwNumBeanList.get(0).getWpdsl() > 99) {
                            tv_rw_num.setText("99+");
                        } else {
                            tv_rw_num.setText(rwNumBeanList.get(0).getWpdsl() + "");
                        }
                    } else {
                        tv_rw_num.setVisibility(View.GONE);
                    }
                } else {
                    // A null or empty result also hides the badge.
                    tv_rw_num.setVisibility(View.GONE);
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Subscribe
    public void onEventMainThread(EventBean eventBean) {
        if (eventBean.getMsg().equals("tomain")) {
            sliding_menu.toggleMenu();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it EventBus would keep delivering to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /*
    *
    * 按两次退出程序
    *
    * */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is routed to exitByDoubleClick; the method returns false for every
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitByDoubleClick();
        }
        return false;
    }

    /*
     * 双击退出程序
     */
    private void exitByDoubleClick() {
        // For example, presses at 0 ms and 1500 ms call finishAll. Presses at 0 ms and 2500 ms
        // each show the toast, because the Timer has already reset isExit.
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            finishAll();
        }
    }

    private void quanxian() {
        // findDeniedPermissions always returns a list, so a request with code 2 is made only when
        // the list has entries.
        List<String> quanxian = findDeniedPermissions(needPermissions);
        if (quanxian != null && quanxian.size() > 0) {
            ActivityCompat.requestPermissions(this, quanxian.toArray(new String[quanxian.size()]), 2);
        }
    }

    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<String>();
        for (String perm : permissions) {
            // A permission is added when it is not granted, or when
            // shouldShowRequestPermissionRationale returns true for it.
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(perm);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                needRequestPermissionList.add(perm);
            }
        }
        return needRequestPermissionList;
    }

    private void postInfo() {
        XutilsHttp xu = new XutilsHttp(this);
        xu.isLoginDia = false;
        String userId = SpInfo.getSp(this).getString("userId", "");
        // Inserts one share row linking the stored userId to the dealer id. The NOT EXISTS guard
        // skips the insert while a non-deleted Manual row for that pair exists, so repeated
        // launches add no duplicates. The row id is the current year followed by 16 random
        // characters.
        String sql = "insert into tp_std_datatable1share (id,accesslevel,createbyid,isdeleted,createdate,userorgroupid,parentid," +
                "lastmodifybyid,lastmodifydate,rowcause) select to_char(sysdate,'yyyy')||DBMS_RANDOM.STRING('x',16)," +
                "'Write','0052017A0F11FEFdDXRZ',0,sysdate,'" + userId + "'," +
                "'" + SpInfo.getJxsId(this) + "','0052017A0F11FEFdDXRZ',sysdate,'Manual' " +
                "from dual where not exists(select id from tp_std_datatable1share where " +
                "userorgroupid='" + userId + "' and parentid='" + SpInfo.getJxsId(this) + "' and isdeleted=0 and rowcause='Manual')";
        xu.post("cqlQuery", "account", sql, null, new XutilsHttp.CommonCallback() {
            @Override

            public void result(JSONObject object) {
                // The response is only logged; success and failure do not change the screen.
                LogUtils.d("res", userId + object);
            }

            @Override
            public void error() {

            }
        });
    }

    /*
    *上传版本号的信息到后台
    * */
    private void uploadVersionInfo() {
        // Writes the running app's version name into str_field7 of the stored user's row on every
        // onCreate.
        String s = String.format("update tp_sys_user  set str_field7 ='%s'  where id = '%s'", AppUtil.getAppVersionName(this), SpInfo.getSp(this).getString("userId", ""));
        XutilsHttp xu = new XutilsHttp(this);
        xu.isLoginDia = false;
        xu.post("cqlQuery", "account", s, null, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject object) {
                LogUtils.e("MainActivity", object + "=");
            }

            @Override
            public void error() {

            }
        });
    }

    /*
    * 多账号切换
    * */
    private void switchAccount() {
        // Only delegates to getDate; the list fills asynchronously after its query returns.
        getDate();

    }

    /*
    * 请求接口查询数据
    * */
    private void getDate() {
        XutilsHttp xutilsHttp = new XutilsHttp(this);
        // Finds the non-deleted Account rows whose name matches the trimmed current name,
        // returning each id and trimmed syb for the adapter along with name and currentSyb.
        String sql = "select id,trim(syb) as syb from Account where name = trim('" + name + "') and is_deleted = '0'";
        xutilsHttp.post("cqlQuery", "account", sql, null, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject object) {
                try {
                    String result = object.getString("result");
                    String data = object.getString("data");
                    // The result field must equal the string "true". Any other value leaves the
                    // list empty without a message, and a missing key ends in the catch.
                    if ("true".equals(result)) {
                        final List<AccountBean> list = new Gson().fromJson(data, new TypeToken<List<AccountBean>>() {
                        }.getType());
                        if (list != null && list.size() > 0) {
                            adapter = new AccountAdapter(MainActivity.this, list, name, currentSyb);
                            account_list_view.setAdapter(adapter);
                            account_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The shown account name is staged on editor but not committed
                                    // here; it persists only through the commit in SwitchLogin.
                                    editor.putString("systemName", ((TextView) view.findViewById(R.id.account_name)).getText().toString());
                                    XutilsHttp xutilsHttp1 = new XutilsHttp(MainActivity.this);
                                    // Looks up the login_name of the non-deleted user whose
                                    // usercontact is the contact whose khmc equals the clicked
                                    // account's id.
                                    String sql1 = "select login_name from tp_sys_user " +
                                            " where usercontact = (select id" +
                                            " from contact " +
                                            " where khmc = '" + list.get(position).getId() + "' and is_deleted = '0' ) and is_deleted = '0'";
                                    xutilsHttp1.post("cqlQuery", "tp_sys_user", sql1, null, new XutilsHttp.CommonCallback() {
                                        @Override
                                        public void result(JSONObject object) {
                                            try {
                                                String result1 = object.getString("result");
                                                String data1 = object.getString("data");
                                                if ("true".equals(result1)) {
                                                    List<LoginNameBean> loginNameBeanList = new Gson().fromJson(data1, new TypeToken<List<LoginNameBean>>() {
                                                    }.getType());
                                                    if (loginNameBeanList != null && loginNameBeanList.size() > 0) {
                                                        String login_name = loginNameBeanList.get(0).getLogin_name();
                                                        // Uses the first login name with the stored
                                                        // password, so the switch works only if the target
                                                        // account accepts that same password.
                                                        SwitchLogin(login_name, sp.getString("pw", ""));
                                                    } else {
                                                        // An empty match shows a toast and leaves the staged
                                                        // systemName uncommitted.
                                                        Toast.makeText(MainActivity.this, "该系统下还没有数据！", Toast.LENGTH_LONG).show();
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void error() {

                                        }
                                    });
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error() {

                // Only the account-list query reports failure to the user; the nested lookup and
                // SwitchLogin fail silently.
                Toast.makeText(MainActivity.this, "接口调用出错！", Toast.LENGTH_LONG).show();
            }
        });
    }

    /*
        * 切换账号
        * */
    private void SwitchLogin(String un, final String pw) {
        new XutilsHttp(this).postLogin(un, pw, new XutilsHttp.CommonCallback() {
            @Override
            public void result(JSONObject object) {
                try {
                    String data = object.getString("data");
                    // These values are staged before the list is checked. If data is null or
                    // cannot be parsed, the exception is caught and nothing is committed.
                    editor.putString("un", un);
                    editor.putString("pw", pw);
                    editor.putString("jxsInfo", data);
                    List<JxsInfo> mlist = new Gson().fromJson(data, new TypeToken<List<JxsInfo>>() {
                    }.getType());
                    if (mlist.size() > 0) {
                        String jxsId = mlist.get(0).getId();
                        editor.putString("jxsId", jxsId);
                        editor.putString("dyqyry", mlist.get(0).getDyqyry());
                        // One commit persists un, pw, jxsInfo, jxsId, dyqyry and any systemName
                        // staged by the list click, all together.
                        editor.commit();
                        LogUtils.d("dyqyry", mlist.get(0).getDyqyry());
                        Toast.makeText(MainActivity.this, "切换成功", Toast.LENGTH_LONG).show();
                        // Finishing and starting a new MainActivity makes onCreate read the new
                        // jxsInfo. overridePendingTransition(0, 0) hides the restart animation.
                        finish();
                        Intent intent = new Intent(MainActivity.this, MainActivity.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error() {

            }
        });
    }

}
