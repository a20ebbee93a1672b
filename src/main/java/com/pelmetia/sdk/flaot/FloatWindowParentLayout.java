/*
 * A FrameLayout root for a float window that hands its layout, touch and configuration events to
 * callbacks set by its owner. Touch handling depends on the attached FloatWindow. While isDrag
 * reports true, this layout intercepts touches from its children and consumes them, so children
 * get a cancel instead of the drag. The layout callback fires at most once.
 */
package com.pelmetia.sdk.flaot;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class FloatWindowParentLayout extends FrameLayout {
    private FloatWindow window;

    /**
     * Set by the first onLayout that finds a callback, so later layout passes never run it again.
     */
    private boolean isCreated;

    private OnTouchEventCallback onTouchEventCallback;
    private OnConfigurationChangedCallback onConfigurationChangedCallback;

    private Runnable onLayoutChangedCallback;

    public FloatWindowParentLayout(Context context) {
        this(context, null);
    }

    public FloatWindowParentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatWindowParentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FloatWindowParentLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FloatWindowParentLayout setWindow(FloatWindow window) {
        this.window = window;
        invalidate();
        return this;
    }

    public void setOnLayoutChangedCallback(Runnable onLayoutChangedCallback) {
        this.onLayoutChangedCallback = onLayoutChangedCallback;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // With no callback set yet, isCreated stays false, and the next layout pass after one is
        // set runs it instead.
        if(!isCreated && onLayoutChangedCallback!=null) {
            onLayoutChangedCallback.run();
            isCreated = true;
        }
    }

    public interface OnTouchEventCallback {
        void onTouch(View parent, MotionEvent event);
    }

    public void setOnTouchCallbacks( OnTouchEventCallback callbacks) {
        onTouchEventCallback = callbacks;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The callback gets every event that reaches either method, so one event can reach it
        // twice; e.g. a down event that no child consumes passes through onInterceptTouchEvent and
        // then onTouchEvent.
        if(event != null && onTouchEventCallback!= null) {
            onTouchEventCallback.onTouch(this, event);
        }
        // Without a window, the FrameLayout defaults decide.
        return (window != null) ? window.isDrag() : super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event != null && onTouchEventCallback!= null) {
            onTouchEventCallback.onTouch(this, event);
        }
        return (window != null) ? window.isDrag() : super.onTouchEvent(event);
    }

    public interface OnConfigurationChangedCallback {
        void onChanged(View parent, Configuration newConfig);
    }

    /**
     * 配置更改时的回调，适配屏幕旋转时很有用
     */
    public void setOnConfigurationChangedCallback(OnConfigurationChangedCallback onConfigurationChangedCallback) {
        this.onConfigurationChangedCallback = onConfigurationChangedCallback;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Only forwards the change to the callback; with none set, this method does nothing.
        if(onConfigurationChangedCallback != null) {
            onConfigurationChangedCallback.onChanged(this, newConfig);
        }
    }
}
