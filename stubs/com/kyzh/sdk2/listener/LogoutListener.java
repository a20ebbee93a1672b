package com.kyzh.sdk2.listener;

/** Stand-in for the channel SDK's listener (sign-in and billing service, not rebuilt here). */
public interface LogoutListener {
    void success();

    void error(String msg);
}
