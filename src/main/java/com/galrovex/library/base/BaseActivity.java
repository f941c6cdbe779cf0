/*
 * Base page that records itself with AppManager while alive, offers a toast and a single reused
 * progress dialog, and finishes on the logout event.
 */
package com.galrovex.library.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.galrovex.library.manager.AppManager;

import org.greenrobot.eventbus.Subscribe;

/**
 * 所有页面的基类：设置布局，依次调用 initView 和 initData。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** 退出登录时发出的事件，收到后页面关闭 */
    public static final String EVENT_LOGOUT = "logout";

    protected Context mContext;
    protected FragmentManager mFragmentManager;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext and mFragmentManager are set first so that a subclass's initView can use them.
        mContext = this;
        mFragmentManager = getSupportFragmentManager();
        AppManager.getInstance().addActivity(this);
        // The layout must be set before initView, whose findViewById calls would otherwise return
        // null.
        setContentView(getContentLayoutId());
        initView();
        initData();
    }

    protected abstract int getContentLayoutId();

    protected void initView() {
    }

    protected abstract void initData();

    public void showToastC(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgress(String msg) {
        // The dialog is created on first use and reused, so later calls only swap the message.
        // Outside touches do not cancel it, but back still can.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    public void dismisProgress() {
        // Does nothing when no dialog exists or it is already hidden, so it can be called more
        // than once.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /** 订阅者（如 MainActivity）在退出登录时关闭 */
    @Subscribe
    public void onEvent(String event) {
        // Any other string is ignored, and calling equals on the constant handles a null event.
        if (EVENT_LOGOUT.equals(event)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before destruction keeps the dialog from outliving its window. The removal
        // pairs with the add in onCreate.
        dismisProgress();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
