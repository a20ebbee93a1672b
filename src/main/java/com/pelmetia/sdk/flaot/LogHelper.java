/*
 * Writes debug messages to Android's log under the FloatWindow tag.
 */
package com.pelmetia.sdk.flaot;

import android.util.Log;

public class LogHelper {
    public static void d(String msg) {
        Log.d("FloatWindow", msg);
    }
}
