/*
 * Robolectric tests that start the demo MainActivity and drive the SDK through its buttons, back
 * key, lifecycle and the channel library's static listeners. Results are checked by the latest
 * toast, by the activity's private token field read through reflection, by CheckUtils records and
 * by the float ball's window. The After hook clears singletons and the library's pay flag, since
 * static state outlives a test in the sandbox. Tests that reach the check screen also play the
 * system's part: they build FloatActivity from the intent MainActivity started and feed its result
 * back.
 */
package com.pelmetia.sdkDemo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kyzh.sdk2.init.KyzhLib;
import com.pelmetia.sdk.check.CheckUtils;
import com.pelmetia.sdk.core.ConfigInfo;
import com.pelmetia.sdk.core.SDKConfing;
import com.pelmetia.sdk.flaot.FloatActivity;
import com.pelmetia.sdk.flaot.FloatUtils;
import com.pelmetia.sdk.flaot.FloatWindowParentLayout;
import com.pelmetia.sdk.open.SYSDK;
import com.pelmetia.sdk.permission.PermissionUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The demo's SDK calls, each made through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private void start() {
        // setup runs create, start, resume and visible, so initSdk and its toast have already
        // happened when the test body starts.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view) {
        view.performClick();
        // Idling runs posted work, such as a toast sent through runOnUiThread, before the
        // assertion reads it.
        idle();
    }

    private void tap(int id) {
        tap(activity.findViewById(id));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private String token() throws Exception {
        // Reads MainActivity's private token by reflection; the tests expect "" after a logout or
        // exit.
        Field token = MainActivity.class.getDeclaredField("token");
        token.setAccessible(true);
        return (String) token.get(activity);
    }

    private void login() {
        // Needs init to have succeeded first; asserts the login success toast.
        tap(R.id.to_login);
        assertEquals("登录成功", toast());
    }

    private static FloatWindowParentLayout floatBall() {
        // Returns the first float ball window found, or null if none was ever added.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews())
            if (root instanceof FloatWindowParentLayout)
                return (FloatWindowParentLayout) root;
        return null;
    }

    /** The SDK keeps singletons, which outlive a test in Robolectric's sandbox. */
    @After
    public void resetSdk() throws Exception {
        // Nulls each static field whose type is its own class, which are the singleton holders
        // here, so the next getInstance builds fresh state.
        for (Class<?> type : new Class<?>[]{SYSDK.class, FloatUtils.class, CheckUtils.class})
            for (Field field : type.getDeclaredFields())
                if (field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
        // The pay approval flag is static in the channel library, so it is reset for tests that
        // don't set it.
        KyzhLib.setPayApproved(false);
    }

    @Test
    public void startsFullScreenWithItsControlsAndInitsTheSdk() {
        start();
        assertEquals("初始化成功", toast());
        // Full screen is checked through the FLAG_FULLSCREEN bit of the window attributes.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        for (int id : new int[]{R.id.to_login, R.id.to_logout, R.id.switchAccount, R.id.to_pay, R.id.roleBt, R.id.floating, R.id.floatingTv})
            assertTrue(activity.findViewById(id).isShown());
    }

    @Test
    public void initFailsWhenAChannelKeyIsEmpty() {
        // Put into the shared config before the activity starts, so init reads the altered channel
        // parameters, in which the middle value is empty.
        ConfigInfo.getInstance().getConfigInfo().put("channel_param", "10001,,demo_pay_key");
        start();
        assertEquals("初始化失败", toast());
    }

    @Test
    public void loginKeepsTheToken() throws Exception {
        start();
        login();
        assertFalse(TextUtils.isEmpty(token()));
    }

    @Test
    public void loginBeforeInitHasAnsweredInitsThenLogsIn() throws Exception {
        // Only create runs before the click, so login is asked for before init has answered. After
        // start, resume and idle, both the init toast and then the login toast have appeared;
        // showedToast checks every toast, toast() only the latest.
        controller = Robolectric.buildActivity(MainActivity.class).create();
        activity = controller.get();
        activity.findViewById(R.id.to_login).performClick();
        controller.start().resume().visible();
        idle();
        assertTrue(ShadowToast.showedToast("初始化成功"));
        assertEquals("登录成功", toast());
        assertFalse(TextUtils.isEmpty(token()));
    }

    @Test
    public void logoutNeedsASession() throws Exception {
        start();
        login();
        tap(R.id.to_logout);
        assertEquals("注销成功", toast());
        // Logout clears the token to "", so a second logout has no session and reports failure.
        assertEquals("", token());
        tap(R.id.to_logout);
        assertEquals("注销失败", toast());
    }

    @Test
    public void switchAccountLogsOut() {
        start();
        tap(R.id.switchAccount);
        // Before login the tap only shows the login prompt; after login, switching account reports
        // a logout success.
        assertEquals("请先登录！", toast());
        login();
        tap(R.id.switchAccount);
        assertEquals("注销成功", toast());
    }

    @Test
    public void payIsRefusedUnlessTheChannelIsSetToPay() throws Exception {
        start();
        tap(R.id.to_pay);
        assertEquals("请先登录！", toast());
        login();
        tap(R.id.to_pay);
        assertEquals("支付失败", toast());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MainActivity");
        String logged = logs.get(logs.size() - 1).msg;
        // MainActivity's last log line embeds the current token in the cp order id; passing the
        // line as the assertion message shows it if the check does not hold.
        assertTrue(logged, logged.startsWith("支付失败:cpOrderId_demo-" + token() + "-"));

        // With approval set, the same tap reports payment success.
        KyzhLib.setPayApproved(true);
        tap(R.id.to_pay);
        assertEquals("支付成功", toast());
    }

    @Test
    public void roleInfoNeedsASession() {
        start();
        tap(R.id.roleBt);
        assertEquals("请先登录！", toast());
        login();
        tap(R.id.roleBt);
        assertEquals("设置角色信息成功", toast());
    }

    @Test
    public void backAsksBeforeExiting() throws Exception {
        start();
        login();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否要退出", shadowOf(dialog).getMessage().toString());
        // The negative button reports exit failure and keeps the session; the positive button
        // below reports exit success and clears the token.
        tap(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals("退出失败", toast());
        assertNotEquals("", token());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("退出成功", toast());
        assertEquals("", token());
    }

    @Test
    public void floatingTextLogsOutOrTogglesWhenLoggedOut() {
        start();
        login();
        tap(R.id.floatingTv);
        assertEquals("注销成功", toast());
        tap(R.id.floatingTv);
        assertEquals("请先登录！", toast());
        assertEquals(View.GONE, activity.findViewById(R.id.floatingTv).getVisibility());
    }

    @Test
    public void lifecycleAndSystemHooksAreRecorded() {
        start();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        // The configuration change, pause, stop, restart, resume, back press and destroy each pass
        // through SYSDK, so each hook name is recorded; nothing delivers a new intent, so
        // onNewIntent stays unrecorded.
        controller.pause().stop().restart().resume();
        activity.onBackPressed();
        controller.pause().stop().destroy();
        for (String hook : new String[]{"onCreate", "initSdk", "onStart", "onResume", "onConfigurationChanged",
                "onPause", "onStop", "onRestart", "onBackPressed", "onDestroy"})
            assertTrue(hook, CheckUtils.getInstance().getResult(hook));
        assertFalse(CheckUtils.getInstance().getResult("onNewIntent"));
    }

    @Test
    public void permissionRequestComesBackThroughTheSdk() {
        start();
        // Robolectric only records the request, so the test feeds a granted result back to the
        // activity by hand and checks that it reached SYSDK.
        PermissionUtils.getInstance().requestPermission(activity);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(4369, request.requestCode);
        assertArrayEquals(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(CheckUtils.getInstance().getResult("onRequestPermissionsResult"));
    }

    @Test
    public void channelAccountSwitchAndLogoffReportALogout() {
        start();
        login();
        // Calls the channel library's static listeners directly, as if the channel reported an
        // account change and then a log-off error.
        KyzhLib.changeAmountListener.success();
        assertEquals("注销成功", toast());
        KyzhLib.logoffListener.error("closed");
        assertEquals("注销失败", toast());
    }

    @Test
    public void floatBallIsHiddenThenShownAgainInTestMode() {
        start();
        // The first tap hides the ball shown in test mode, and later taps toggle it; a second of
        // looper time lets the delayed show and hide run.
        tap(R.id.floating);
        FloatWindowParentLayout ball = floatBall();
        assertFalse(ball.isShown());
        tap(R.id.floating);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ball.isShown());
        tap(R.id.floating);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ball.isShown());
    }

    @Test
    public void floatingShowsNothingOutsideTestMode() {
        start();
        // TEST_MODE is cleared after init, so taps on the button never add a ball window.
        SDKConfing.TEST_MODE = false;
        tap(R.id.floating);
        tap(R.id.floating);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(null, floatBall());
    }

    private static List<String> rows(FloatActivity screen, String list) {
        // Finds the list layout by resource name; rows count only while the layout itself is
        // shown, so a collapsed section yields an empty list.
        LinearLayout layout = screen.findViewById(screen.getResources().getIdentifier(list, "id", screen.getPackageName()));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++)
            if (layout.isShown())
                rows.add(((TextView) layout.getChildAt(i)).getText().toString());
        return rows;
    }

    private static void tapText(FloatActivity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Taps the first match, and findViewsWithText matches any text that contains the given
        // text, ignoring case.
        tap(found.get(0));
    }

    private FloatActivity openCheckScreen() {
        // Tapping the ball's content starts the check screen for a result; the test then builds
        // that activity from the started intent, as the system would.
        tap(floatBall().getChildAt(0));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(0x111, started.requestCode);
        return Robolectric.buildActivity(FloatActivity.class, started.intent).setup().get();
    }

    @Test
    public void checkScreenTellsWhichCallsTheGameMade() {
        start();
        login();
        tap(R.id.to_pay);
        tap(R.id.floating);
        tap(R.id.floating);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FloatActivity screen = openCheckScreen();

        // Sections start collapsed; tapping a header expands it, and tapping it again collapses
        // it.
        assertTrue(rows(screen, "application_list").isEmpty());
        tapText(screen, "application");
        tapText(screen, "activity");
        tapText(screen, "sdk");
        assertEquals(List.of("application   (必接)  已接入"), rows(screen, "application_list"));
        List<String> activityRows = rows(screen, "activity_list");
        assertTrue(activityRows.contains("onResume   (必接)  已接入"));
        assertTrue(activityRows.contains("onActivityResult   (必接)  未接入"));
        assertTrue(activityRows.contains("onNewIntent   (选接)  未接入"));
        List<String> sdkRows = rows(screen, "sdk_method_list");
        // The sdk section lists eight methods; pay was called before the screen opened, and exit
        // was not.
        assertEquals(8, sdkRows.size());
        assertTrue(sdkRows.contains("pay方法    (必接)  已接入"));
        assertTrue(sdkRows.contains("exit方法    (必接)  未接入"));
        tapText(screen, "sdk");
        assertTrue(rows(screen, "sdk_method_list").isEmpty());

        // The screen's logout button reaches the SDK and toasts the logout result; the close
        // button finishes the screen.
        tapText(screen, "注销");
        assertEquals("注销成功", toast());
        tapText(screen, "关闭");
        assertTrue(screen.isFinishing());
        // Handing the result back runs MainActivity's onActivityResult through SYSDK, so a
        // reopened screen shows that hook as integrated.
        shadowOf(activity).receiveResult(screen.getIntent(), Activity.RESULT_CANCELED, null);
        screen = openCheckScreen();
        tapText(screen, "activity");
        assertTrue(rows(screen, "activity_list").contains("onActivityResult   (必接)  已接入"));
    }
}
