/*
 * Process-wide singleton the game calls for every SDK action and forwarded Activity callback. Each
 * public method records its own name in CheckUtils, then delegates to the ThirdApi created with
 * the singleton. It also keeps the activity last given to onCreate or initSdk, for code such as
 * ToastUtil, and the CallBack built from the game's listener, which channel code fetches through
 * getCallBack. getCallBack returns null until setSdkResultListener has run, so the listener must
 * be set before any result arrives.
 */
package com.pelmetia.sdk.open;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.pelmetia.sdk.check.CheckUtils;
import com.pelmetia.sdk.core.SDKConfing;
import com.pelmetia.sdk.core.model.SYOrderInfo;
import com.pelmetia.sdk.core.model.SYRoleInfo;
import com.pelmetia.sdk.third.ThirdApi;

/**
 * The SDK's facade for the game. Each call is recorded for the check screen and handed on to the
 * channel adapter.
 */
public class SYSDK {
    private static SYSDK sysdk;
    /**
     * One adapter instance for the life of the singleton, created on the first getInstance call.
     */
    private final ISYApi api = new ThirdApi();
    private Activity activity;
    private CallBack callBack;

    public static SYSDK getInstance() {
        // Locking on the class makes the null check and the creation one step, so concurrent first
        // calls still get a single instance.
        synchronized (SYSDK.class) {
            if (sysdk == null)
                sysdk = new SYSDK();
        }
        return sysdk;
    }

    /** The activity handed to onCreate or initSdk. */
    public Activity getActivity() {
        // null until onCreate or initSdk has run.
        return activity;
    }

    public void setSdkResultListener(ISdkResultListener listener) {
        // Replaces any earlier CallBack, so later results go only to the newest listener.
        callBack = new CallBack(listener);
    }

    public CallBack getCallBack() {
        return callBack;
    }

    private void check(String key) {
        // Keys are the method names as written here; CheckUtils.getResult is queried with these
        // same strings.
        CheckUtils.getInstance().setResult(key);
    }

    public void onCreate(Activity activity) {
        // Stored before delegating, so getActivity already returns this activity while the
        // adapter's onCreate runs.
        this.activity = activity;
        check("onCreate");
        api.onCreate(activity);
    }

    /** testMode shows the float window that opens the check screen. */
    public void initSdk(Activity activity, boolean testMode) {
        this.activity = activity;
        // Set before api.initSdk runs, so TEST_MODE is already current during it.
        SDKConfing.TEST_MODE = testMode;
        check("initSdk");
        api.initSdk(activity);
    }

    public void login(Activity activity) {
        // The activity passed in is not stored; getActivity still returns the one from onCreate or
        // initSdk.
        check("login");
        api.login(activity);
    }

    public void logout(Activity activity) {
        check("logout");
        api.logout(activity);
    }

    public void switchAccount(Activity activity) {
        check("switchAccount");
        api.switchAccount(activity);
    }

    public void showFloatWindow(Activity activity) {
        check("showFloatWindow");
        api.showFloatWindow(activity);
    }

    public void pay(SYOrderInfo orderInfo, Activity activity) {
        check("pay");
        api.pay(orderInfo, activity);
    }

    public void submitRoleInfo(SYRoleInfo roleInfo, Activity activity) {
        check("submitRoleInfo");
        api.submitRoleInfo(roleInfo, activity);
    }

    public void exit(Activity activity) {
        check("exit");
        api.exit(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        check("onNewIntent");
        api.onNewIntent(activity, intent);
    }

    public void onStart(Activity activity) {
        check("onStart");
        api.onStart(activity);
    }

    public void onRestart(Activity activity) {
        check("onRestart");
        api.onRestart(activity);
    }

    public void onResume(Activity activity) {
        check("onResume");
        api.onResume(activity);
    }

    public void onPause(Activity activity) {
        check("onPause");
        api.onPause(activity);
    }

    public void onStop(Activity activity) {
        check("onStop");
        api.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        check("onDestroy");
        api.onDestroy(activity);
    }

    public void onBackPressed(Activity activity) {
        check("onBackPressed");
        api.onBackPressed(activity);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        check("onConfigurationChanged");
        api.onConfigurationChanged(activity, newConfig);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        check("onRequestPermissionsResult");
        api.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        check("onActivityResult");
        api.onActivityResult(activity, requestCode, resultCode, data);
    }
}
