/*
 * Adapts the SDK's ISYApi calls to KyzhLib and reports each outcome through SYSDK's callback:
 * status 1 for success or a confirmed exit, and 2 otherwise. initSdk reads the app id, login key
 * and pay key from the comma-separated "channel_param" config value and starts KyzhLib. When init
 * succeeds, it registers the account-switch and logoff listeners. login and initSdk share
 * initSuccess and canAutoLogin, so a login that arrives before init finishes is held and replayed
 * once by the init success callback. pay and submitRoleInfo post their KyzhLib calls to the
 * activity's UI thread.
 */
package com.pelmetia.sdk.third;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.kyzh.sdk2.init.KyzhLib;
import com.kyzh.sdk2.listener.AccountListener;
import com.kyzh.sdk2.listener.GuestLoginListener;
import com.kyzh.sdk2.listener.InitListener;
import com.kyzh.sdk2.listener.LogoutListener;
import com.kyzh.sdk2.listener.PayListener;
import com.pelmetia.sdk.core.ConfigInfo;
import com.pelmetia.sdk.core.model.SYOrderInfo;
import com.pelmetia.sdk.core.model.SYRoleInfo;
import com.pelmetia.sdk.open.ISYApi;
import com.pelmetia.sdk.open.SYSDK;
import com.pelmetia.sdk.qudao.LoginInfo;

/**
 * 渠道接口适配，将SDK调用转发给KyzhLib
 */

public class ThirdApi implements ISYApi {
    private static final String TAG = "jiusiwan";

    /**
     * Second item of channel_param, passed to KyzhLib.init.
     */
    private String login_key;

    /**
     * Third item of channel_param, passed to KyzhLib.init.
     */
    private String pay_key;

    /**
     * First item of channel_param; it is also copied into each LoginInfo when login succeeds.
     */
    private String app_id;

    /** 是否显示日志 **/
    private boolean isShowLog = true;

    /**
     * 是否初始化成功
     */
    private boolean initSuccess;

    /**
     * 是否可以调用自动登录
     */
    private boolean canAutoLogin;


    /**
     * Takes the activity that SYSDK holds; the log line dereferences it, so a null activity throws
     * a NullPointerException here.
     */
    private Activity getActivity() {
        Activity activity = SYSDK.getInstance().getActivity();
        showLog("activity:" + activity.getClass().getName());
        return activity;
    }
    /**
     * isShowLog starts true and is never changed in this class, so every message goes to Logcat
     * under TAG.
     */
    private void showLog(String msg) {
        if (isShowLog) {
            Log.d(TAG, msg);
        }
    }
    /**
     * Splits on commas without trimming, so "id,lk,pk" gives ["id","lk","pk"] but "id, lk" gives "
     * lk" with a leading space. Trailing empty items are dropped, so "id,lk," yields only two
     * items. A missing key turns into the text "null" through String.valueOf, which splits into a
     * single item.
     */
    private String[] getParams() {
        String str = String.valueOf(ConfigInfo.getInstance().getConfigInfo().get("channel_param"));
        showLog("third api param:" + str);
        return str.split(",");
    }
    //************************************** 接口开始 *****************************************
    @Override
    public void initSdk(Context context) {

        // getParams is called three times, and each call reads and splits the config again; fewer
        // than three items throws ArrayIndexOutOfBoundsException before KyzhLib.init is reached.
        app_id = getParams()[0];
        login_key = getParams()[1];
        pay_key = getParams()[2];
        // The result comes back through InitListener; until success runs, initSuccess stays false
        // and login keeps deferring.
        KyzhLib.init(getActivity(), app_id, login_key, pay_key, true, true, new InitListener() {
            @Override
            public void success() {
                initSuccess = true;
                showLog("初始化成功");
                SYSDK.getInstance().getCallBack().initSdk("初始化成功", 1);
                // This runs on every init success, so the listeners are registered again if
                // initSdk succeeds more than once.
                setListener();
                // canAutoLogin is set when login() came in before init finished, and is cleared
                // here so that one request logs in once. The context must then be an Activity, or
                // the cast throws.
                if (canAutoLogin) {
                    canAutoLogin = false;
                    login((Activity) context);
                }
            }

            @Override
            public void error() {
                showLog("初始化失败");
                // initSuccess stays false and canAutoLogin stays set, so the next login call
                // starts init again and still holds its request.
                SYSDK.getInstance().getCallBack().initSdk("初始化失败", 2);
            }
        });

    }

    /**
     * Both listeners report through the callback's logout method with status 1 or 2, so the game
     * sees an account switch and a logoff in the same way.
     */
    private void setListener() {
        //切换账号监听
        KyzhLib.setChangeAmountListener(new LogoutListener() {
            @Override
            public void success() {
                showLog("账号切换成功");
                SYSDK.getInstance().getCallBack().logout("注销", 1);
            }

            @Override
            public void error(String msg) {
                showLog("账号切换失败,msg:" + msg);
                SYSDK.getInstance().getCallBack().logout("注销失败", 2);
            }
        });
        //注销监听
        KyzhLib.LogoffAmount(new GuestLoginListener() {
            @Override
            public void success() {
                showLog("注销成功");
                SYSDK.getInstance().getCallBack().logout("注销成功", 1);
            }

            @Override
            public void error(String msg) {
                showLog("注销失败,msg:" + msg);
                SYSDK.getInstance().getCallBack().logout("注销失败", 2);
            }
        });

    }

    /**
     * 登录
     * @param activity
     */
    @Override
    public void login(final Activity activity) {
        // Before init succeeds, login only starts init and defers itself to the init success
        // callback.
        if (initSuccess) {
            showLog("开始登录");
            //登录
            KyzhLib.startLogin(new AccountListener() {
                @Override
                public void success(String autToken,String uid) {

                    showLog("登录成功: " + uid);
                    // KyzhLib supplies the token and user id, and LoginInfo pairs them with the
                    // app_id read in initSdk.
                    LoginInfo loginInfo = new LoginInfo();
                    loginInfo.setUid(uid);
                    loginInfo.setToken(autToken);
                    loginInfo.setAppid(app_id);
                    SYSDK.getInstance().getCallBack().login(loginInfo, 1);
                }

                @Override
                public void error(String msg) {
                    showLog("登录失败,msg:" + msg);
                    // A failure passes a message string to the same callback method instead of a
                    // LoginInfo.
                    SYSDK.getInstance().getCallBack().login("登录失败", 2);
                }
            });
        } else {
            showLog("未初始化成功");
            // This is set before initSdk is called, so the init success callback finds it and
            // calls login again with this activity.
            canAutoLogin = true;
            initSdk(activity);
        }

    }

    /**
     * 切换账号
     * @param activity
     */
    @Override
    public void switchAccount(final Activity activity) {
        showLog("调用切换账号");
        // switchAccount and logout make the same KyzhLib.logOut call and send the same callback
        // messages, so the game cannot tell the two apart from the callback.
        KyzhLib.logOut(new LogoutListener() {
            @Override
            public void success() {
                showLog("注销成功");
                SYSDK.getInstance().getCallBack().logout("注销成功", 1);
            }

            @Override
            public void error(String msg) {
                showLog("注销失败,msg:" + msg);
                SYSDK.getInstance().getCallBack().logout("注销失败", 2);
            }
        });

    }

    /**
     * 注销
     * @param activity
     */
    @Override
    public void logout(Activity activity) {
        showLog("调用注销");
        // Same call and callbacks as switchAccount.
        KyzhLib.logOut(new LogoutListener() {
            @Override
            public void success() {
                showLog("注销成功");
                SYSDK.getInstance().getCallBack().logout("注销成功", 1);
            }

            @Override
            public void error(String msg) {
                showLog("注销失败,msg:" + msg);
                SYSDK.getInstance().getCallBack().logout("注销失败", 2);
            }
        });
    }

    /**
     * 显示浮窗
     * @param activity
     */
    @Override
    public void showFloatWindow(Activity activity) {

    }

    /**
     * 退出
     * @param activity
     */
    @Override
    public void exit(Activity activity) {
        showLog("调用退出");
        // Builds the dialog on SYSDK's activity, not on the argument. Unlike pay, this method does
        // not post to the UI thread, so the caller must already be on it. The dialog is cancelable
        // by default, so closing it with the back key triggers neither button and sends no exit
        // callback.
        new AlertDialog.Builder(getActivity())
                .setMessage("是否要退出")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showLog("退出游戏");
                        // Only reports the choice through the callback; this code does not finish
                        // the activity.
                        SYSDK.getInstance().getCallBack().exit("退出", 1);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showLog("取消退出");
                        SYSDK.getInstance().getCallBack().exit("取消退出", 2);
                    }
                })
                .create()
                .show();
    }

    /**
     * 支付
     * @param syOrderInfo 订单信息
     * @param activity
     */
    @Override
    public void pay(final SYOrderInfo syOrderInfo, final Activity activity) {
        // runOnUiThread runs the Runnable at once when called on the UI thread, so exceptions from
        // run reach this catch. From any other thread, run executes later and its exceptions
        // bypass the catch.
        try {
            showLog("开始支付," + syOrderInfo.toString());
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //价格
                    String amount = syOrderInfo.getMoney();
                    //角色id
                    String charid = syOrderInfo.getRoleId();
                    //区服id
                    String serverId = syOrderInfo.getServerId();
                    //CP订单号
                    String cpOrderId = syOrderInfo.getCpOrderId();
                    //透传字段
                    String extinfo = "";

                    // Arguments go in the order CP order id, server id, amount, role id, extra
                    // info. The amount is the unconverted string from SYOrderInfo, and extinfo is
                    // always empty, so the order's extString only comes back in the callback.
                    KyzhLib.startPay(activity, cpOrderId, serverId, amount, charid, extinfo, new PayListener() {

                        @Override
                        public void success(String orderid) {
                            showLog("支付成功,订单号为" + orderid);
                            // Reports the ids held in syOrderInfo; the orderid from KyzhLib is
                            // only logged.
                            SYSDK.getInstance().getCallBack().pay(1, syOrderInfo.getOrderId(), syOrderInfo.getCpOrderId(), syOrderInfo.getExtString());
                        }

                        @Override
                        public void error(String msg) {
                            showLog("支付失败,msg:" + msg);
                            SYSDK.getInstance().getCallBack().pay(2, syOrderInfo.getOrderId(), syOrderInfo.getCpOrderId(), syOrderInfo.getExtString());
                        }
                    });
                }
            });
  
        } catch (Exception e) {
            showLog("创建支付订单出错,msg：" + e.getMessage());
            // An error while scheduling is reported as a payment failure, so the game still gets a
            // result.
            SYSDK.getInstance().getCallBack().pay(2, syOrderInfo.getOrderId(), syOrderInfo.getCpOrderId(), syOrderInfo.getExtString());
        }
    }




    /**
     * 提交角色信息
     * @param syRoleInfo 角色信息
     * @param activity
     */
    @Override
    public void submitRoleInfo(final SYRoleInfo syRoleInfo, final Activity activity) {
        // Same threading and catch behaviour as pay.
        try {
            showLog("上传角色信息," + syRoleInfo.toString());
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    String roleName = syRoleInfo.getRoleName();
                    //角色id
                    String rolId = syRoleInfo.getRoleId();
                    //角色等级
                    String level = syRoleInfo.getRoleLevel();
                    //角色战力
                    String power = syRoleInfo.getFightValue();
                    //区服id
                    String serverId = syRoleInfo.getServerId();
                    //区服名称
                    String serverName = syRoleInfo.getServerName();

                    // The six role fields are passed through as strings with no checks, and the
                    // result goes to the callback's submitRoleInfo with status 1 or 2.
                    KyzhLib.pushRoleInfo(roleName, rolId, level, power, serverId, serverName, new GuestLoginListener() {

                        @Override
                        public void success() {
                            showLog("上传角色信息成功");
                            SYSDK.getInstance().getCallBack().submitRoleInfo("上传角色信息成功", 1);
                        }

                        @Override
                        public void error(String msg) {
                            showLog("上传角色信息失败");
                            SYSDK.getInstance().getCallBack().submitRoleInfo("上传角色信息失败", 2);
                        }
                    });
                }
            });

        } catch (Exception e) {
            showLog("上传角色信息出错,msg:" + e.getMessage());
            // This catch sends status 2 with its own message, so the game can tell a scheduling
            // error from a KyzhLib failure.
            SYSDK.getInstance().getCallBack().submitRoleInfo("上传角色信息出错", 2);
        }
    }

    //**************************************** 接口结束 ************************************************

    @Override
    public void onCreate(Activity activity) {

    }

    /**
     * This and the following lifecycle hooks make no KyzhLib calls and report nothing through the
     * callback.
     */
    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }


    @Override
    public void onBackPressed(Activity activity) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }
}
