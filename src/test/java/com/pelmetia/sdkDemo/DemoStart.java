/*
 * A hand-run Robolectric harness. It starts MainActivity, then for each comma-separated word in
 * the taps property it taps a view, presses back or drags the float ball. After each step it
 * prints the new log lines, the latest toast, and every shown window's position and visible texts.
 * It also plays the system's part for the check screen: it builds FloatActivity when the main
 * activity starts one for a result, and delivers a cancelled result once that screen finishes.
 */
package com.pelmetia.sdkDemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.pelmetia.sdk.flaot.FloatActivity;
import com.pelmetia.sdk.flaot.FloatWindowParentLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the demo as Android would and prints what it logged and toasted, then plays the taps
 * given as -Dtaps=word,word,...: a word taps the view showing that text in the newest window that
 * has one, BACK presses the back key, DRAG:dx:dy drags the float ball. Run it with
 * mvn test -Dtest=DemoStart; it is left out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoStart {
    /**
     * Index of the first ShadowLog entry not yet printed; it persists across print calls, so each
     * step shows only what it added.
     */
    private int logged;

    @Test
    public void start() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<FloatActivity> screen = null;
        print("start");
        // An empty or absent taps property gives one empty word, which is skipped, so the run
        // prints only the start state.
        for (String word : System.getProperty("taps", "").split(",")) {
            if (word.isEmpty())
                continue;
            if (word.equals("BACK"))
                main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            else if (word.startsWith("DRAG:")) {
                // A word such as DRAG:30:40 gives dx 30 and dy 40; a malformed word throws and
                // ends the run.
                String[] by = word.split(":");
                drag(Integer.parseInt(by[1]), Integer.parseInt(by[2]));
            } else
                tap(word);
            // Android's part: start the check screen that was asked for, and hand back its result.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            if (started != null)
                screen = Robolectric.buildActivity(FloatActivity.class, started.intent).setup();
            if (screen != null && screen.get().isFinishing()) {
                // Hands main the started intent with RESULT_CANCELED and no data, then tears the
                // screen down so the next step starts without it.
                shadowOf(main).receiveResult(screen.get().getIntent(), Activity.RESULT_CANCELED, null);
                screen.pause().stop().destroy();
                screen = null;
            }
            print(word);
        }
    }

    /**
     * Inserting at index 0 reverses WindowManagerGlobal's order, so tap searches the windows in
     * the reverse of that order.
     */
    private static List<View> shownWindows() {
        List<View> shown = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews())
            if (root.isShown())
                shown.add(0, root);
        return shown;
    }

    private static void tap(String text) {
        for (View root : shownWindows()) {
            ArrayList<View> found = new ArrayList<>();
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View view : found)
                if (((TextView) view).getText().toString().equals(text)) {
                    view.performClick();
                    return;
                }
        }
        System.out.println("nothing shows " + text);
    }

    private static void drag(int dx, int dy) {
        for (View root : shownWindows())
            if (root instanceof FloatWindowParentLayout) {
                long now = SystemClock.uptimeMillis();
                // Touches start at 0,0 so dx and dy are the whole offset; a move past the slop
                // makes it a drag, and every shown float window gets the same gesture.
                root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
                root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, dx, dy, 0));
                root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, dx, dy, 0));
            }
    }

    private void print(String step) {
        System.out.println("== " + step);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logged < logs.size(); logged++)
            System.out.println("log " + logs.get(logged).tag + ": " + logs.get(logged).msg);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        for (View root : shownWindows()) {
            WindowManager.LayoutParams at = (WindowManager.LayoutParams) root.getLayoutParams();
            System.out.println("window at " + at.x + "," + at.y + " shows " + texts(root, new ArrayList<String>()));
        }
    }

    private static List<String> texts(View view, List<String> texts) {
        if (view instanceof TextView)
            texts.add(((TextView) view).getText().toString());
        // Only VISIBLE children are walked, so hidden or gone subtrees print nothing, although the
        // root itself is always visited.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE)
                    texts(((ViewGroup) view).getChildAt(i), texts);
        return texts;
    }
}
