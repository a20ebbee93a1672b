/*
 * Adds a draggable view through the context's WindowManager, placed by x and y offsets from the
 * top-left corner. The Builder gathers the content, side pattern, gravity and two alphas. The
 * constructor wraps the content in a FloatWindowParentLayout and routes its touch, layout and
 * configuration callbacks back here. Touches go to onTouch, which starts a drag past the touch
 * slop and calls move; on release, settle snaps the window to a side and clamps it vertically. All
 * positioning goes through move, which needs the view added by create, because updateViewLayout
 * works only on a view the WindowManager holds.
 */
package com.pelmetia.sdk.flaot;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * A float window in the activity's own window. It can be dragged; on release it settles at a side
 * by its side pattern: 1 left, 2 right, 3 the nearer one.
 */
public class FloatWindow implements IFloatWindowProvider {
    private final Context context;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final FloatWindowParentLayout parent;
    private final int sidePattern;
    private final int gravity;
    private final float touchAlpha;
    private final float sideAlpha;
    private final int touchSlop;

    /**
     * Set once the finger passes the slop and cleared only on the next down, so the rest of the
     * gesture keeps moving the window even if the finger comes back within the slop.
     */
    private boolean drag;
    /**
     * The raw touch point and the window position at down; each move is an offset from these, so
     * small errors don't build up over a drag.
     */
    private float downX, downY;
    private int startX, startY;

    private FloatWindow(Builder builder) {
        context = builder.context;
        sidePattern = builder.sidePattern;
        gravity = builder.gravity;
        touchAlpha = builder.touchAlpha;
        sideAlpha = builder.sideAlpha;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // TOP|START gravity makes params.x and params.y plain offsets from the top-left, which
        // settle and the layout callback both rely on.
        params.gravity = Gravity.TOP | Gravity.START;
        params.format = PixelFormat.TRANSLUCENT;
        // Not focusable, so key events and input focus stay with the activity beneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        parent = new FloatWindowParentLayout(context).setWindow(this);
        parent.addView(builder.contentView);
        // Starts at the resting alpha; a down raises it to touchAlpha until settle restores it.
        parent.setAlpha(sideAlpha);
        parent.setOnTouchCallbacks(new FloatWindowParentLayout.OnTouchEventCallback() {
            @Override
            public void onTouch(View view, MotionEvent event) {
                FloatWindow.this.onTouch(event);
            }
        });
        // Placed once its size is known.
        parent.setOnLayoutChangedCallback(new Runnable() {
            @Override
            public void run() {
                Rect out = new Rect();
                DisplayMetrics screen = context.getResources().getDisplayMetrics();
                // Example: with TOP|START gravity, out.left and out.top come out 0, so the window
                // starts at 0,0; with TOP|RIGHT, out.left is the screen width minus the window
                // width.
                Gravity.apply(gravity, parent.getWidth(), parent.getHeight(),
                        new Rect(0, 0, screen.widthPixels, screen.heightPixels), out, parent.getLayoutDirection());
                move(out.left, out.top);
            }
        });
        // After a rotation the old position may be off the screen.
        parent.setOnConfigurationChangedCallback(new FloatWindowParentLayout.OnConfigurationChangedCallback() {
            @Override
            public void onChanged(View view, Configuration newConfig) {
                settle();
            }
        });
    }

    /** Whether the current touch is dragging the window rather than tapping its content. */
    public boolean isDrag() {
        return drag;
    }

    @Override
    public IFloatWindowProvider create() {
        windowManager.addView(parent, params);
        return this;
    }

    @Override
    public boolean isShowing() {
        // Needs both an attached view and VISIBLE; after setVisible(false) the view is still
        // attached but this returns false.
        return parent.isAttachedToWindow() && parent.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setVisible(boolean visible) {
        // The view stays attached while GONE, so showing it again needs only setVisible(true), not
        // another create.
        parent.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                drag = false;
                downX = event.getRawX();
                downY = event.getRawY();
                startX = params.x;
                startY = params.y;
                parent.setAlpha(touchAlpha);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Math.hypot gives the straight-line distance from the down point; for example, a
                // move of 3,4 px is 5 px and stays a tap while touchSlop is above 5.
                if (drag || Math.hypot(dx, dy) > touchSlop) {
                    drag = true;
                    // The new position is the start position plus the raw offset, truncated to
                    // int; for example, start 0,0 and a finger moved 200,100 gives 200,100.
                    move(startX + (int) dx, startY + (int) dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                break;
        }
    }

    /** Moves to the side the pattern gives, kept within the screen. */
    private void settle() {
        DisplayMetrics screen = context.getResources().getDisplayMetrics();
        int maxX = screen.widthPixels - parent.getWidth();
        // && binds tighter than ||: pattern 2 always goes right, 1 always left, and any other
        // value picks the nearer side by comparing 2x with maxX. For example, with maxX 264, x 90
        // gives 180, so left; x 200 gives 400, so right.
        boolean right = sidePattern == 2 || sidePattern != 1 && params.x * 2 > maxX;
        // y is clamped to 0..(screen height − window height), so a drag past the bottom lands
        // flush with it.
        move(right ? maxX : 0, Math.max(0, Math.min(params.y, screen.heightPixels - parent.getHeight())));
        parent.setAlpha(sideAlpha);
    }

    private void move(int x, int y) {
        params.x = x;
        params.y = y;
        // Pushes the changed params to the WindowManager; without this call the window would not
        // move on screen.
        windowManager.updateViewLayout(parent, params);
    }

    /**
     * Unset fields stay 0: side pattern 0 picks the nearer side, and both alphas at 0 draw the
     * window fully transparent. build adds contentView to the parent at once, so set it before
     * build.
     */
    public static class Builder {
        private final Context context;
        private View contentView;
        private int sidePattern;
        private int gravity;
        private float touchAlpha;
        private float sideAlpha;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setSidePattern(int sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** The alpha while touched or dragged, and while resting at a side. */
        public Builder setAlpha(float touchAlpha, float sideAlpha) {
            this.touchAlpha = touchAlpha;
            this.sideAlpha = sideAlpha;
            return this;
        }

        public FloatWindow build() {
            return new FloatWindow(this);
        }
    }
}
