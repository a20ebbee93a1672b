package com.pelmetia.sdk.core;

import android.app.Application;

import com.pelmetia.sdk.check.CheckUtils;

/**
 * The game's Application extends this so the SDK loads its settings at process start.
 */
public class SYApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        CheckUtils.getInstance().setResult("INIT");
        // Loaded here so the settings are in place before any activity calls into the SDK.
        ConfigInfo.getInstance().load(this);
    }
}
