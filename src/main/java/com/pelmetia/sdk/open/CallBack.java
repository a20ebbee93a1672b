/*
 * Wraps the game's ISdkResultListener and maps each channel result onto its success or failure
 * method. SYSDK makes one per setSdkResultListener call, and channel code reaches it through
 * SYSDK.getCallBack. Any status other than 1 is treated as failure.
 */
package com.pelmetia.sdk.open;

import com.pelmetia.sdk.qudao.LoginInfo;

/**
 * Turns a channel adapter's results into the game's listener calls: status 1 is success, 2 failure.
 */
public class CallBack {
    private final ISdkResultListener listener;

    CallBack(ISdkResultListener listener) {
        this.listener = listener;
    }

    public void initSdk(String msg, int status) {
        if (status == 1)
            listener.onInitSuccess();
        else
            listener.onInitFailed(msg);
    }

    /**
     * On success only the token from LoginInfo reaches the game; on failure a fixed message stands
     * in place of any detail from the channel.
     */
    public void login(LoginInfo loginInfo, int status) {
        if (status == 1)
            listener.onLoginSuccess(loginInfo.getToken());
        else
            listener.onLoginFailed("登录失败");
    }

    /** A message carries no token: only a failure comes this way. */
    public void login(String msg, int status) {
        listener.onLoginFailed(msg);
    }

    public void logout(String msg, int status) {
        if (status == 1)
            listener.onLogoutSuccess();
        else
            listener.onLogoutFailed(msg);
    }

    public void exit(String msg, int status) {
        if (status == 1)
            listener.onExitSuccess();
        else
            listener.onExitFailed(msg);
    }

    public void submitRoleInfo(String msg, int status) {
        if (status == 1)
            listener.onSetRoleInfoSuccess();
        else
            listener.onSetRoleInfoFailed(msg);
    }

    /**
     * A failure passes only cpOrderId with a fixed message; orderId and extString are dropped.
     */
    public void pay(int status, String orderId, String cpOrderId, String extString) {
        if (status == 1)
            listener.onPaySuccess(orderId, cpOrderId, extString);
        else
            listener.onPayFailed(cpOrderId, "支付失败");
    }
}
