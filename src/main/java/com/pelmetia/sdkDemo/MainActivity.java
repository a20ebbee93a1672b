/*
 * Demo screen that drives the SYSDK singleton from buttons for login, logout, account switching,
 * payment and role reporting, and that shows or hides a floating view. The token field is the
 * shared state. It is set by the login and switch-account success callbacks and reset to "" by the
 * logout and exit success callbacks. The pay, role and switch handlers refuse to run while it is
 * empty. onCreate must find the views before attaching listeners, and then starts the SDK and
 * registers the result listener. Each lifecycle and result override after onKeyDown calls super
 * and then forwards to the SYSDK method of the same name.
 */
package com.pelmetia.sdkDemo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pelmetia.sdk.core.model.SYOrderInfo;
import com.pelmetia.sdk.core.model.SYRoleInfo;
import com.pelmetia.sdk.core.model.SYUserInfo;
import com.pelmetia.sdk.core.utils.LogUtils;
import com.pelmetia.sdk.core.utils.ToastUtil;
import com.pelmetia.sdk.flaot.FloatUtils;
import com.pelmetia.sdk.open.ISdkResultListener;
import com.pelmetia.sdk.open.SYSDK;

public class MainActivity extends Activity {

    /**
     * Tag passed to both android.util.Log and LogUtils.
     */
    private final static String TAG = "MainActivity";
    /**
     * Assigned in initView; the listeners dereference these, so initView must run before
     * initListener.
     */
    private Button toLogin, toLogout, toPay;
    private Button switchAccount, roleBt;
    private Button floating;
    private TextView floatingTv;
    /**
     * Null until the first login, and "" after a logout or exit; TextUtils.isEmpty treats both as
     * not logged in.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before setContentView, so the layout is inflated into a window that already hides
        // the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Order matters: views first, then listeners that use them, then SDK setup.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        toLogin = findViewById(R.id.to_login);
        toLogout = findViewById(R.id.to_logout);
        toPay = findViewById(R.id.to_pay);
        switchAccount = findViewById(R.id.switchAccount);
        roleBt = findViewById(R.id.roleBt);
        floating = findViewById(R.id.floating);
        floatingTv = findViewById(R.id.floatingTv);
    }

    private void initListener() {
        toLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SYSDK.getInstance().login(MainActivity.this);
            }
        });
        toLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SYSDK.getInstance().logout(MainActivity.this);
            }
        });
        switchAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guard shared with pay and role: with no token, a toast asks the user to log in
                // first and no SDK call is made.
                if (TextUtils.isEmpty(token)) {
                    ToastUtil.showToast("请先登录！");
                    return;
                }
                SYSDK.getInstance().switchAccount(MainActivity.this);
            }
        });
        toPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(token)) {
                    ToastUtil.showToast("请先登录！");
                    return;
                }
                // Order built from fixed sample values; only uid (the current token) and the cp
                // order id change between taps.
                SYOrderInfo orderInfo = new SYOrderInfo();
                orderInfo.setUid(token);
                orderInfo.setServerId("229");
                orderInfo.setServerName("229服务器");
                orderInfo.setRoleId("22");
                orderInfo.setRoleName("明采南");
                orderInfo.setRoleLevel("1");

                // Gives each tap a distinct id, so the pay callbacks' cpOrderId can be matched
                // back to this order.
                orderInfo.setCpOrderId(createOrderId());
                orderInfo.setMoney("1");
                orderInfo.setProductId("1001");
                orderInfo.setProductName("贝贝");
                orderInfo.setProductDesc("贝贝币");
                orderInfo.setCount("100");
                orderInfo.setQuantifier("个");
                // Fixed string, not the current time.
                orderInfo.setTime("1470809747");
                orderInfo.setExtString("1_1");
                SYSDK.getInstance().pay(orderInfo, MainActivity.this);
            }
        });
        roleBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(token)) {
                    ToastUtil.showToast("请先登录！");
                    return;
                }
                SYRoleInfo roleInfo = new SYRoleInfo();
                roleInfo.setRoleId("2020");
                roleInfo.setRoleName("托尼");
                roleInfo.setRoleLevel("2");
                roleInfo.setServerId("1");
                roleInfo.setServerName("一服");
                roleInfo.setRoleCreateTime("1470809747");
                roleInfo.setFightValue("2000");
                roleInfo.setMoneyNum("300");
                roleInfo.setVip("1");
                roleInfo.setRoleLevelTime("1470809747");
                roleInfo.setPartyId("1");
                roleInfo.setPartyName("谁与争锋");
                roleInfo.setPartyRoleId("101");
                roleInfo.setPartyRoleName("最强青铜-谁与争锋");
                roleInfo.setGender("1");
                roleInfo.setProfessionId("2");
                roleInfo.setProfession("法师");
                // Friend list and attach are passed as raw strings; nothing here parses or checks
                // them.
                roleInfo.setFriendList("[{'roleid':'2021','intimacy':'100','nexusid':3}]");
                roleInfo.setAttach("{}");
                SYSDK.getInstance().submitRoleInfo(roleInfo, MainActivity.this);
            }
        });
        floating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected means the float is hidden. A button starts unselected, so the first tap
                // calls hideFloat and sets selected; the next tap calls showFloat and clears it.
                if (floating.isSelected()) {
                    FloatUtils.getInstance().showFloat();
                } else {
                    FloatUtils.getInstance().hideFloat();
                }
                floating.setSelected(!floating.isSelected());
            }
        });
        floatingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged out: toggles this text view's own visibility between VISIBLE and GONE and
                // shows the login toast. Logged in: a tap logs out through the SDK instead.
                if (TextUtils.isEmpty(token)) {
                    floatingTv.setVisibility(floatingTv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    ToastUtil.showToast("请先登录！");
                    return;
                }
                SYSDK.getInstance().logout(MainActivity.this);
            }
        });
    }

    /**
     * Builds "demo-" + token + "-" + current millis; for example, token "abc" at 1000 ms gives
     * "demo-abc-1000". If the concatenation throws, the bare prefix "demo" is returned.
     */
    private String createOrderId() {
        String cooOrderSerial = "demo";
        try {
            cooOrderSerial = cooOrderSerial + "-" + token + "-" + System.currentTimeMillis();
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + Log.getStackTraceString(e));
        }
        return cooOrderSerial;
    }

    private void initData() {
        // The SDK's onCreate hook runs first, then initSdk, and only then is the listener set that
        // receives every later result.
        SYSDK.getInstance().onCreate(this);
        SYSDK.getInstance().initSdk(this, true);
        SYSDK.getInstance().setSdkResultListener(new ISdkResultListener() {
            @Override
            public void onInitSuccess() {
                ToastUtil.showToast("初始化成功");
                LogUtils.i(TAG, "初始化成功");
            }

            @Override
            public void onInitFailed(String errMsg) {
                ToastUtil.showToast("初始化失败");
                LogUtils.i(TAG, "初始化失败");
            }

            @Override
            public void onLoginSuccess(String token) {
                LogUtils.i(TAG, "登录成功");
                // Qualified with MainActivity.this because the parameter named token shadows the
                // field.
                MainActivity.this.token = token;
                ToastUtil.showToast("登录成功");
            }

            @Override
            public void onLoginCancel() {
                ToastUtil.showToast("登录取消");
                LogUtils.i(TAG, "登录取消");
            }

            @Override
            public void onLoginFailed(String errMsg) {
                ToastUtil.showToast("登录失败");
                LogUtils.i(TAG, "登录失败:errMsg_" + errMsg);
            }

            @Override
            public void onSwitchAccountSuccess(SYUserInfo syUserInfo) {
                // Switching replaces the token with the one from the new account's SYUserInfo;
                // here the bare name refers to the field.
                token = syUserInfo.getToken();
                ToastUtil.showToast("切换成功");
                LogUtils.i(TAG, "切换成功");
            }

            @Override
            public void onSwitchAccountCancel() {
                ToastUtil.showToast("切换取消");
                LogUtils.i(TAG, "切换取消");
            }

            @Override
            public void onSwitchAccountFailed(String errMsg) {
                ToastUtil.showToast("切换失败");
                LogUtils.i(TAG, "切换失败:errMsg_" + errMsg);
            }

            @Override
            public void onLogoutSuccess() {
                // Cleared to "" rather than null; both fail the isEmpty guards, so pay, role and
                // switch are blocked again.
                token = "";
                ToastUtil.showToast("注销成功");
                LogUtils.i(TAG, "注销成功");
            }

            @Override
            public void onLogoutFailed(String errMsg) {
                ToastUtil.showToast("注销失败");
                LogUtils.i(TAG, "注销失败:errMsg_" + errMsg);
            }

            @Override
            public void onExitSuccess() {
                // Exit also clears the token, the same as logout.
                token = "";
                ToastUtil.showToast("退出成功");
                LogUtils.i(TAG, "退出成功");
            }

            @Override
            public void onExitFailed(String errMsg) {
                ToastUtil.showToast("退出失败");
                LogUtils.i(TAG, "退出失败:errMsg_" + errMsg);
            }

            @Override
            public void onSetRoleInfoSuccess() {
                ToastUtil.showToast("设置角色信息成功");
                LogUtils.i(TAG, "设置角色信息成功");
            }

            @Override
            public void onSetRoleInfoFailed(String errMsg) {
                ToastUtil.showToast("设置角色信息失败");
                LogUtils.i(TAG, "设置角色信息失败:errMsg_" + errMsg);
            }

            // The pay callbacks only toast and log; no state changes on success, cancel or
            // failure.
            @Override
            public void onPaySuccess(String orderId, String cpOrderId, String extString) {
                ToastUtil.showToast("支付成功");
                LogUtils.i(TAG, "支付成功:orderId_" + orderId + ":cpOrderId_" + cpOrderId + ":extString_" + extString);
            }

            @Override
            public void onPayCancel(String cpOrderId) {
                ToastUtil.showToast("支付取消");
                LogUtils.i(TAG, "支付取消:cpOrderId_" + cpOrderId);
            }

            @Override
            public void onPayFailed(String cpOrderId, String errMsg) {
                ToastUtil.showToast("支付失败");
                LogUtils.i(TAG, "支付失败:cpOrderId_" + cpOrderId + ":errMsg_" + errMsg);
            }
        });
    }

    @Override
    protected void onStart() {
        // The lifecycle overrides from here on log and call super before forwarding the activity
        // to the SDK.
        LogUtils.i(TAG, "onStart");
        super.onStart();
        SYSDK.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        LogUtils.i(TAG, "onRestart");
        super.onRestart();
        SYSDK.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        LogUtils.i(TAG, "onResume");
        super.onResume();
        SYSDK.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        LogUtils.i(TAG, "onPause");
        super.onPause();
        SYSDK.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        LogUtils.i(TAG, "onStop");
        super.onStop();
        SYSDK.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        LogUtils.i(TAG, "onDestroy");
        super.onDestroy();
        SYSDK.getInstance().onDestroy(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key-down asks the SDK to exit. super is not called, and returning false reports
        // the key as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            SYSDK.getInstance().exit(this);
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Framework back handling runs first; the SDK is told afterwards.
        super.onBackPressed();
        SYSDK.getInstance().onBackPressed(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the new configuration along with the activity.
        SYSDK.getInstance().onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code, permissions and results go to the SDK unchanged.
        SYSDK.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded, whatever its request code.
        SYSDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }
}
