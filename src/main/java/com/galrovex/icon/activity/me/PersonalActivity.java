/*
 * Profile page that loads the avatar URL stored under game_headimg and the nickname under
 * game_name from Hawk. On save it writes the trimmed nickname back and closes.
 */
package com.galrovex.icon.activity.me;

import android.text.TextUtils;
import android.widget.EditText;

import com.galrovex.icon.R;
import com.galrovex.library.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人资料：头像和昵称，保存昵称后返回。
 */
public class PersonalActivity extends BaseActivity {

    private EditText mName;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("个人资料");
        CircleImageView headimg = findViewById(R.id.headimg);
        // The cast fixes Hawk's generic return type to String. The placeholder shows while loading
        // and the error drawable when loading fails.
        Glide.with(mContext).load((String) Hawk.get("game_headimg")).placeholder(R.drawable.headimg)
                .error(R.drawable.headimg).into(headimg);
        mName = findViewById(R.id.name);
        // The empty-string default keeps the field blank when no name is stored; after login it
        // holds the phone number.
        mName.setText(Hawk.get("game_name", ""));
        findViewById(R.id.save).setOnClickListener(v -> {
            String name = mName.getText().toString().trim();
            // A name of only spaces trims to empty and is rejected, leaving the stored name
            // unchanged.
            if (TextUtils.isEmpty(name)) {
                showToastC("请输入昵称");
                return;
            }
            Hawk.put("game_name", name);
            showToastC("保存成功");
            finish();
        });
    }

    @Override
    protected void initData() {

    }
}
