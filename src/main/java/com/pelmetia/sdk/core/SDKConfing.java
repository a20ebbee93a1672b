package com.pelmetia.sdk.core;

/**
 * Process-wide flags; TEST_MODE stays false until initSdk sets it.
 */
public class SDKConfing {
    /** Set by SYSDK.initSdk; in test mode the float window that opens the check screen is shown. */
    public static boolean TEST_MODE;
}
