package com.galrovex.icon.activity.home;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.galrovex.icon.R;
import com.galrovex.library.base.BaseActivity;

/**
 * The content container (id aaa) stays as the layout sets it until the 1 s delay ends. Then the
 * progress dialog closes and the container is shown.
 */
public class BannerInfoActivity extends BaseActivity {
    private LinearLayout mContentLayout;

    @Override
    protected void initView() {
        super.initView();
        mContentLayout = findViewById(R.id.aaa);
        setTitle("详情");
        showProgress("加载中...");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismisProgress();
                mContentLayout.setVisibility(View.VISIBLE);
            }
        }, 1000);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_banner_info;
    }
}
