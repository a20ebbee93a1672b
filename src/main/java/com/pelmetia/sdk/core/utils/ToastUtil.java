/*
 * Shows a short toast on the activity SYSDK last recorded, posting to that activity's UI thread so
 * callers may be on any thread.
 */
package com.pelmetia.sdk.core.utils;

import android.app.Activity;
import android.widget.Toast;

import com.pelmetia.sdk.open.SYSDK;

public class ToastUtil {
    /** Shows msg over the SDK's activity, from any thread. */
    public static void showToast(final String msg) {
        final Activity activity = SYSDK.getInstance().getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
