package com.kyzh.sdk2.init;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.kyzh.sdk2.listener.AccountListener;
import com.kyzh.sdk2.listener.GuestLoginListener;
import com.kyzh.sdk2.listener.InitListener;
import com.kyzh.sdk2.listener.LogoutListener;
import com.kyzh.sdk2.listener.PayListener;

import java.util.UUID;

/**
 * Stand-in for the channel SDK, a sign-in and billing service that is not rebuilt here. It keeps
 * the channel's session in memory and, like the channel, answers later on the main thread. Billing
 * answers unpaid unless a test's own call to setPayApproved says otherwise.
 */
public class KyzhLib {
    private static boolean inited;
    private static String token;
    private static int logins;
    private static boolean payApproved;
    /** Fired by the channel's own UI; here only a test fires them. */
    public static LogoutListener changeAmountListener;
    public static GuestLoginListener logoffListener;

    private static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static void init(Activity activity, String appId, String loginKey, String payKey,
                            boolean landscape, boolean debug, final InitListener listener) {
        inited = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(loginKey) && !TextUtils.isEmpty(payKey);
        token = null;
        final boolean ok = inited;
        later(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    listener.success();
                } else {
                    listener.error();
                }
            }
        });
    }

    public static void startLogin(final AccountListener listener) {
        final String uid = inited ? String.valueOf(++logins) : null;
        token = inited ? UUID.randomUUID().toString() : null;
        final String newToken = token;
        later(new Runnable() {
            @Override
            public void run() {
                if (uid == null) {
                    listener.error("not initialised");
                } else {
                    listener.success(newToken, uid);
                }
            }
        });
    }

    public static void logOut(final LogoutListener listener) {
        final boolean wasLoggedIn = token != null;
        token = null;
        later(new Runnable() {
            @Override
            public void run() {
                if (wasLoggedIn) {
                    listener.success();
                } else {
                    listener.error("not logged in");
                }
            }
        });
    }

    public static void pushRoleInfo(String roleName, String roleId, String level, String power,
                                    String serverId, String serverName, final GuestLoginListener listener) {
        final boolean ok = token != null && !TextUtils.isEmpty(roleId);
        later(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    listener.success();
                } else {
                    listener.error("no role to push");
                }
            }
        });
    }

    public static void startPay(Activity activity, String cpOrderId, String serverId, String amount,
                                String roleId, String extInfo, final PayListener listener) {
        final boolean paid = payApproved;
        later(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    listener.success(UUID.randomUUID().toString());
                } else {
                    listener.error("unpaid");
                }
            }
        });
    }

    /** Tests only: whether the next payments go through. */
    public static void setPayApproved(boolean approved) {
        payApproved = approved;
    }

    public static void setChangeAmountListener(LogoutListener listener) {
        changeAmountListener = listener;
    }

    public static void LogoffAmount(GuestLoginListener listener) {
        logoffListener = listener;
    }
}
