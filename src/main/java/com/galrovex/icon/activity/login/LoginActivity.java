/*
 * Checks that both fields are filled, then stores the trimmed phone number in Hawk as both the
 * login marker and the display name, and closes itself.
 */
package com.galrovex.icon.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.galrovex.icon.MainActivity;
import com.galrovex.icon.R;
import com.galrovex.library.base.BaseActivity;
import com.orhanobut.hawk.Hawk;

/**
 * 登录：本地登录（不连接登录服务），手机号和密码都填写即登录成功。
 * 从应用内页面打开时登录后回到该页面；作为唯一页面（启动页、退出登录后）时打开首页。
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText mPhone;
    private EditText mPassword;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("登录");
        mPhone = findViewById(R.id.phone);
        mPassword = findViewById(R.id.password);
        findViewById(R.id.login).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // Only the phone is trimmed. The password is tested as typed, so spaces alone count as a
        // password.
        String phone = mPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToastC("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(mPassword.getText().toString())) {
            showToastC("请输入密码");
            return;
        }
        // The same value goes under both keys, and PersonalActivity later edits only game_name.
        Hawk.put("already_login_games", phone);
        Hawk.put("game_name", phone);
        // isTaskRoot is true when no page of this task lies beneath this one.
        if (isTaskRoot()) {
            startActivity(new Intent(mContext, MainActivity.class));
        }
        finish();
    }
}
