/*
 * Settings page with two actions. One opens the cancellation page. The other logs out: it clears
 * the two Hawk login keys, broadcasts the logout event, opens LoginActivity and closes itself.
 */
package com.galrovex.icon.activity.me;

import android.content.Intent;
import android.view.View;

import com.galrovex.icon.R;
import com.galrovex.icon.activity.login.LoginActivity;
import com.galrovex.library.base.BaseActivity;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("设置");
        findViewById(R.id.zhuxiao).setOnClickListener(this);
        findViewById(R.id.logout).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zhuxiao:
                startActivity(new Intent(mContext, ZhuxiaoActivity.class));
                break;
            case R.id.logout:
                // Removing both keys undoes what LoginActivity wrote.
                Hawk.delete("already_login_games");
                Hawk.delete("game_name");
                // 主页面收到后关闭
                EventBus.getDefault().post(EVENT_LOGOUT);
                // The login page is started after the event is posted, so it is not yet open when
                // the event goes out.
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
                break;
        }
    }
}
