package com.pelmetia.sdk.core.utils;

import android.content.Context;

/**
 * Looks resources up by name in the app's package, so SDK code needs no R of its own.
 */
public class SYInflaterUtils {
    public static int getLayout(Context context, String name) {
        // Returns 0 when the app has no layout by that name; check the result before inflating.
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
