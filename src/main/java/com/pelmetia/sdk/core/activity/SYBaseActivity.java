/*
 * Activity base whose helpers look up a layout or view id by its resource name in the app's
 * package.
 */
package com.pelmetia.sdk.core.activity;

import android.app.Activity;

import com.pelmetia.sdk.core.utils.SYInflaterUtils;

public class SYBaseActivity extends Activity {
    protected int getLayout(String name) {
        return SYInflaterUtils.getLayout(this, name);
    }

    protected int getId(String name) {
        return SYInflaterUtils.getId(this, name);
    }
}
