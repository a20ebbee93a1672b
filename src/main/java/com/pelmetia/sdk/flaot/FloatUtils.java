/*
 * Keeps one shared instance that builds a float window over SYSDK's current activity and shows or
 * hides it, only when SDKConfing.TEST_MODE is set. showFloat starts a main-thread retry loop that
 * sets the window visible again until it reports showing. hideFloat cancels that loop, then hides
 * the window. Clicking the window's view opens FloatActivity for a result.
 */
package com.pelmetia.sdk.flaot;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.pelmetia.sdk.check.CheckUtils;
import com.pelmetia.sdk.core.SDKConfing;
import com.pelmetia.sdk.core.utils.SYInflaterUtils;
import com.pelmetia.sdk.open.SYSDK;

public class FloatUtils {

    private static FloatUtils floatUtils ;

    private IFloatWindowProvider iFloatWindowProvider;
    /**
     * Bound to the main looper, so the retry loop and its cancellation both run on the UI thread,
     * where the window is touched.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created lazily under the class lock; in test mode the first call builds the window from
     * SYSDK's activity, so that activity must already be available.
     */
    public static FloatUtils getInstance(){
        synchronized (FloatUtils.class){
            if (floatUtils ==null)
                floatUtils = new FloatUtils();
        }
        return floatUtils;
    }
    public FloatUtils(){
        if (SDKConfing.TEST_MODE)
        iFloatWindowProvider = createFloatWindow(SYSDK.getInstance().getActivity()).create();


    }

    // Keeps showing the float window every second until it reports as showing
    private Runnable findFloatRunnable = new Runnable() {
        @Override
        public void run() {
            // Only this branch reposts, so the loop stops at the first check that finds the window
            // showing, or earlier if hideFloat removes the callback.
            if (!iFloatWindowProvider.isShowing()) {
                iFloatWindowProvider.setVisible(true);

                handler.postDelayed(this,1000);
            }
        }
    };
    public void showFloat() {
        LogHelper.d("显示悬浮窗");
        if (SDKConfing.TEST_MODE)
        SYSDK.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(findFloatRunnable, 1000);
            }
        });
    }

    public void hideFloat() {
        LogHelper.d("隐藏悬浮窗");

        if (SDKConfing.TEST_MODE)
        SYSDK.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removing the pending retry first keeps the loop from making the window visible
                // again right after it is hidden.
                handler.removeCallbacks(findFloatRunnable);
                iFloatWindowProvider.setVisible(false);
            }
        });
    }

    private IFloatWindowProvider createFloatWindow(Context context) {

        return new FloatWindow.Builder(context)
                .setContentView(createFloatWindowView(context))
                .setSidePattern(3)
                .setGravity(Gravity.TOP | Gravity.START)
                .setAlpha(1.0f, 0.5f)
                .build();
    }

    private View createFloatWindowView(Context context) {
        View view = LayoutInflater.from(context).inflate(SYInflaterUtils.getLayout(context, "sy_float"),null, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showMenu();
            }
        });
        return view;
    }

    private void showMenu() {
        LogHelper.d("application接入："+ CheckUtils.getInstance().getResult("INIT"));
        Intent intent = new Intent(SYSDK.getInstance().getActivity(),FloatActivity.class);
        // The request code 0x111 is what the starting activity's onActivityResult receives when
        // FloatActivity finishes.
        SYSDK.getInstance().getActivity().startActivityForResult(intent,0x111);
    }
}
