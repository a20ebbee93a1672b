/*
 * Builds an integration checklist screen: it binds the views of the sy_float_form layout, asks
 * CheckUtils for a true/false flag for each key, and turns each flag into one text row under one
 * of three sections (application, lifecycle callbacks, SDK methods). Rows are plain TextViews
 * appended to each section's LinearLayout. Every section starts hidden until its toggle handler
 * flips it. A click on float_activity or a call to close ends the screen, and logout forwards to
 * SYSDK.
 */
package com.pelmetia.sdk.flaot;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmetia.sdk.check.CheckUtils;
import com.pelmetia.sdk.core.activity.SYBaseActivity;
import com.pelmetia.sdk.open.SYSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述 : 检查界面
 */
public class FloatActivity extends SYBaseActivity {

    private TextView application_state;
    private LinearLayout application_list;
    private LinearLayout sdk_method_list;
    private LinearLayout activity_list;
    private LinearLayout float_activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView looks views up by id name in this layout, so each name it uses must exist here.
        setContentView(getLayout("sy_float_form"));


        // initView must run before initData, since addData and hideLists use the layout fields it
        // assigns; swapping them throws NullPointerException.
        initView();
        initData();
    }

    private void initData() {

        // The application section holds a single row, picked by the INIT flag: true gives the 已接入
        // (connected) text, false the 未接入 (not connected) text.
        List<String> list = new ArrayList<>();
        if (CheckUtils.getInstance().getResult("INIT")){
            list.add("application   (必接)  已接入");

        }else{
            list.add("application   (必接)  未接入");
        }
        addData(application_list,list);

        // Sections are filled before hideLists hides them, so every list starts collapsed but
        // already holds its rows.
        loadActivity();
        loadsdk();
        hideLists();
    }

    /**
     * GONE rather than INVISIBLE takes the sections out of layout, so the collapsed headers sit
     * together; the open_* toggles test for exactly GONE.
     */
    private void hideLists() {

        application_list.setVisibility(View.GONE);
        activity_list.setVisibility(View.GONE);
        sdk_method_list.setVisibility(View.GONE);

    }

    //sdk
    private void loadsdk() {

        // Eight rows in fixed order, the first five marked 必接 (required) and the last three 选接
        // (optional); each row's ending follows its own flag, e.g. a false login flag gives a
        // login row ending in 未接入.
        List<String> list = new ArrayList<>();

        if (CheckUtils.getInstance().getResult("initSdk"))
            list.add("initSdk方法    (必接)  已接入");
        else
            list.add("initSdk方法    (必接)  未接入");


        if (CheckUtils.getInstance().getResult("login"))
            list.add("login方法    (必接)  已接入");
        else
            list.add("login方法    (必接)  未接入");

        if (CheckUtils.getInstance().getResult("submitRoleInfo"))
            list.add("submitRoleInfo方法    (必接)  已接入");
        else
            list.add("submitRoleInfo方法    (必接)  未接入");

        if (CheckUtils.getInstance().getResult("pay"))
            list.add("pay方法    (必接)  已接入");
        else
            list.add("pay方法    (必接)  未接入");

        if (CheckUtils.getInstance().getResult("exit"))
            list.add("exit方法    (必接)  已接入");
        else
            list.add("exit方法    (必接)  未接入");

        if (CheckUtils.getInstance().getResult("logout"))
            list.add("logout方法    (选接)  已接入");
        else
            list.add("logout方法    (选接)  未接入");

        if (CheckUtils.getInstance().getResult("switchAccount"))
            list.add("switchAccount方法    (选接)  已接入");
        else
            list.add("switchAccount方法    (选接)  未接入");

        if (CheckUtils.getInstance().getResult("showFloatWindow"))
            list.add("showFloatWindow方法    (选接)  已接入");
        else
            list.add("showFloatWindow方法    (选接)  未接入");


        addData(sdk_method_list,list);
    }

    //activity
    private void loadActivity() {
        // Twelve rows: eight required (onCreate through onRequestPermissionsResult), then four
        // optional; each getResult key is the same callback name that starts its row.
        List<String> list = new ArrayList<>();

        if (CheckUtils.getInstance().getResult("onCreate"))
            list.add("onCreate    (必接)  已接入");
        else
            list.add("onCreate    (必接)  未接入");

        if (CheckUtils.getInstance().getResult("onStart"))
            list.add("onStart   (必接)  已接入");
        else
            list.add("onStart   (必接)  未接入");

        if (CheckUtils.getInstance().getResult("onRestart"))
            list.add("onRestart   (必接)  已接入");
        else
            list.add("onRestart   (必接)  未接入");

        if (CheckUtils.getInstance().getResult("onPause"))
            list.add("onPause   (必接)  已接入");
        else
            list.add("onPause   (必接)  未接入");

        if (CheckUtils.getInstance().getResult("onResume"))
            list.add("onResume   (必接)  已接入");
        else
            list.add("onResume   (必接)  未接入");

        if (CheckUtils.getInstance().getResult("onStop"))
            list.add("onStop   (必接)  已接入");
        else
            list.add("onStop   (必接)  未接入");

        if (CheckUtils.getInstance().getResult("onActivityResult"))
            list.add("onActivityResult   (必接)  已接入");
        else
            list.add("onActivityResult   (必接)  未接入");

        if (CheckUtils.getInstance().getResult("onRequestPermissionsResult"))
            list.add("onRequestPermissionsResult   (必接)  已接入");
        else
            list.add("onRequestPermissionsResult   (必接)  未接入");

        if (CheckUtils.getInstance().getResult("onDestroy"))
            list.add("onDestroy   (选接)  已接入");
        else
            list.add("onDestroy   (选接)  未接入");

        if (CheckUtils.getInstance().getResult("onNewIntent"))
            list.add("onNewIntent   (选接)  已接入");
        else
            list.add("onNewIntent   (选接)  未接入");

        if (CheckUtils.getInstance().getResult("onBackPressed"))
            list.add("onBackPressed   (选接)  已接入");
        else
            list.add("onBackPressed   (选接)  未接入");

        if (CheckUtils.getInstance().getResult("onConfigurationChanged"))
            list.add("onConfigurationChanged   (选接)  已接入");
        else
            list.add("onConfigurationChanged   (选接)  未接入");

        addData(activity_list,list);
    }

    /**
     * Appends one centred, black, wrap-content TextView per string, in list order, with 10 px side
     * and 20 px top and bottom margins. It never clears the layout, so a second call with the same
     * list duplicates every row, and an empty list adds nothing.
     */
    private void addData(LinearLayout linear, List<String> list) {
            for (String str: list) {
                TextView textView =new TextView(this);
                textView.setText(str);
                textView.setTextColor(Color.BLACK);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                params.setMargins(10, 20, 10, 20);
                linear.addView(textView, params);
            }
    }

    /**
     * float_activity works as a close target: a click on it finishes the activity, the same effect
     * as close.
     */
    private void initView() {
        application_state = findViewById(getId("application_state"));
        application_list = findViewById(getId("application_list"));
        sdk_method_list = findViewById(getId("sdk_method_list"));
        activity_list = findViewById(getId("activity_list"));
        float_activity = findViewById(getId("float_activity"));
        float_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatActivity.this.finish();
            }
        });
    }

    /**
     * Logs out through the activity held by SYSDK, not this screen; the handler itself does not
     * finish this screen.
     */
    public void logout(View view){
        SYSDK.getInstance().logout(SYSDK.getInstance().getActivity());
    }


    /**
     * Public with a single View parameter, the shape that android:onClick in a layout requires;
     * any state other than GONE, INVISIBLE included, switches the list to GONE.
     */
    public void open_activity(View view) {
        if (activity_list.getVisibility()==View.GONE)
            activity_list.setVisibility(View.VISIBLE);
        else
            activity_list.setVisibility(View.GONE);
    }

    /**
     * Same toggle as open_activity, for the single application row.
     */
    public void open_application(View view) {
        if (application_list.getVisibility()==View.GONE)
            application_list.setVisibility(View.VISIBLE);
        else
            application_list.setVisibility(View.GONE);

    }

    /**
     * Same toggle, for the eight SDK method rows.
     */
    public void open_sdk(View view) {
        if (sdk_method_list.getVisibility()==View.GONE)
            sdk_method_list.setVisibility(View.VISIBLE);
        else
            sdk_method_list.setVisibility(View.GONE);
    }

    /**
     * No result is set before finishing, so the activity that started this screen for a result
     * receives RESULT_CANCELED.
     */
    public void close(View view){
        this.finish();
    }

}
