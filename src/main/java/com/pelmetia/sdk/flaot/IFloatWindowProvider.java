package com.pelmetia.sdk.flaot;

public interface IFloatWindowProvider {
    /** Adds the window, shown, and returns it. */
    IFloatWindowProvider create();

    boolean isShowing();

    /**
     * In FloatWindow, hiding keeps the window added; only its visibility changes.
     */
    void setVisible(boolean visible);
}
