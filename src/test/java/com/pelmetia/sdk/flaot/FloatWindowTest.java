/*
 * Drives a 56 by 56 view inside a FloatWindow with synthetic touch events under Robolectric. It
 * checks that a tap reaches the view's click listener, while a drag moves the window and then
 * settles it without clicking.
 */
package com.pelmetia.sdk.flaot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {
    private int clicks;

    private static void touch(ViewGroup window, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // MotionEvent.obtain sets the raw coordinates equal to x and y, which FloatWindow reads.
        // Idling the main looper runs the queued layout and click work.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTapClicksWhileADragMovesAndSettlesAtTheNearerSide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View ball = new View(activity);
        ball.setLayoutParams(new ViewGroup.LayoutParams(56, 56));
        ball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks++;
            }
        });
        new FloatWindow.Builder(activity).setContentView(ball).setSidePattern(3)
                .setGravity(Gravity.TOP | Gravity.START).setAlpha(1.0f, 0.5f).build().create();
        shadowOf(Looper.getMainLooper()).idle();
        // The content's parent is the FloatWindowParentLayout that FloatWindow added, and its
        // layout params are the same object that move updates.
        ViewGroup window = (ViewGroup) ball.getParent();
        WindowManager.LayoutParams position = (WindowManager.LayoutParams) window.getLayoutParams();
        int maxX = activity.getResources().getDisplayMetrics().widthPixels - 56;
        int maxY = activity.getResources().getDisplayMetrics().heightPixels - 56;

        touch(window, MotionEvent.ACTION_DOWN, 10, 10);
        // A down and an up at the same point never pass the slop, so the click goes through and x
        // stays 0.
        touch(window, MotionEvent.ACTION_UP, 10, 10);
        assertEquals(1, clicks);
        assertEquals(0, position.x);

        touch(window, MotionEvent.ACTION_DOWN, 10, 10);
        // A move of 200,100 passes the slop, so the window follows to 200,100 at the touch alpha
        // of 1.0.
        touch(window, MotionEvent.ACTION_MOVE, 210, 110);
        assertEquals(200, position.x);
        assertEquals(100, position.y);
        assertEquals(1.0f, window.getAlpha(), 0);
        // Pattern 3 picks the nearer side; the test expects 200 to lie past the midpoint on this
        // screen, so the window snaps to maxX, keeps y 100 and drops to the side alpha.
        touch(window, MotionEvent.ACTION_UP, 210, 110);
        assertEquals(maxX, position.x);
        assertEquals(100, position.y);
        assertEquals(0.5f, window.getAlpha(), 0);

        touch(window, MotionEvent.ACTION_DOWN, maxX + 10, 110);
        // Starting from maxX, the move shifts x by 100 − (maxX + 10), leaving x at 90, so it
        // settles left at 0. y goes from 100 to 1990 and is clamped to maxY. No click counts,
        // because the gesture was a drag.
        touch(window, MotionEvent.ACTION_MOVE, 100, 2000);
        touch(window, MotionEvent.ACTION_UP, 100, 2000);
        assertEquals(0, position.x);
        assertEquals(maxY, position.y);
        assertEquals(1, clicks);
        assertTrue(window.isShown());
    }
}
