/*
 * Application class that adds nothing beyond SYApplication's own startup.
 */
package com.pelmetia.sdkDemo;

import com.pelmetia.sdk.core.SYApplication;

public class MyApplication extends SYApplication{

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
