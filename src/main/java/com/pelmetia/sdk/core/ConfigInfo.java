/*
 * Holds the SDK's settings as one process-wide Properties object. load fills it from an asset, and
 * getConfigInfo hands it out as a live map.
 */
package com.pelmetia.sdk.core;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Properties;

/**
 * The SDK's settings, read from assets/sy_config.properties when the application starts.
 */
public class ConfigInfo {
    private static ConfigInfo configInfo;
    private final Properties properties = new Properties();

    public static ConfigInfo getInstance() {
        synchronized (ConfigInfo.class) {
            if (configInfo == null)
                configInfo = new ConfigInfo();
        }
        return configInfo;
    }

    public void load(Context context) {
        try (InputStream in = context.getAssets().open("sy_config.properties")) {
            // The file is read as UTF-8 so non-ASCII values load intact; a missing or unreadable
            // file is only logged, and the properties stay as they were.
            properties.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            Log.e("ConfigInfo", "sy_config.properties: " + e.getMessage());
        }
    }

    /**
     * Returns the Properties object itself, so a put on the returned map changes what every later
     * reader sees.
     */
    public Map<Object, Object> getConfigInfo() {
        return properties;
    }
}
