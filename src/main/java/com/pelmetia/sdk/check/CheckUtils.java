package com.pelmetia.sdk.check;

import java.util.HashSet;
import java.util.Set;

/**
 * Records which SDK calls the game has made, for the integration check screen.
 */
public class CheckUtils {
    /**
     * Created lazily by getInstance; tests reset it to null by reflection after each run.
     */
    private static CheckUtils checkUtils;
    private final Set<String> called = new HashSet<>();

    public static CheckUtils getInstance() {
        synchronized (CheckUtils.class) {
            if (checkUtils == null)
                checkUtils = new CheckUtils();
        }
        return checkUtils;
    }

    public synchronized void setResult(String key) {
        // A repeated key is kept once; getResult only tells whether a key was ever recorded.
        called.add(key);
    }

    public synchronized boolean getResult(String key) {
        return called.contains(key);
    }
}
