/*
 * Shows the profile screen: a header whose avatar and name depend on a stored login flag, and a
 * set of rows that open other screens, a local web page, a store listing, a phone call or a timed
 * progress message. initWidget hands the inflated view to initView, which binds every row to this
 * fragment's single onClick. initView and onResume both read the Hawk key "already_login_games",
 * and an empty value switches the header to the logo and a fixed nickname. onClick reads that key
 * again on each tap, so the rows for the personal, settings and feedback screens send a logged-out
 * user to LoginActivity instead.
 */
package com.galrovex.icon.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galrovex.icon.R;
import com.galrovex.icon.activity.login.LoginActivity;
import com.galrovex.icon.activity.me.AboutUsActivity;
import com.galrovex.icon.activity.me.FeedBackActivity;
import com.galrovex.icon.activity.me.PersonalActivity;
import com.galrovex.icon.activity.me.SettingActivity;
import com.galrovex.library.activity.web.AgentWebActivity;
import com.galrovex.library.base.BaseFragment;
import com.galrovex.library.utils.PhoneUtils;
import com.galrovex.library.utils.dialog.CommonDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.orhanobut.hawk.Hawk;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Serves as the click listener for all of its rows, and onClick tells them apart by view id.
 */
public class FragmentMe extends BaseFragment implements View.OnClickListener {

    private ImageView mHomeSetting;
    private CircleImageView mActivityMeHeadimg;
    private TextView mActivityMeName;
    private RelativeLayout mActivityMeLayout;
    private LinearLayout mFeekback, mQingli, mWdhd, mAbout, mWdss, mWdsc, mWdqd;
    private TextView mPhone;
    /**
     * Holds the login flag copied from Hawk, where an empty string means logged out; initView,
     * onClick and onResume each reload it before testing it.
     */
    private String mLoginStatus;
    private String isLoginStatus;
    private LinearLayout mGengxin, mInfo, mGuli;

    public static Fragment newInstance(String type) {
        Bundle args = new Bundle();
        Fragment fragment = new FragmentMe();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_fragment_me;
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        initView(root);
    }


    /**
     * The view must be the inflated fragment_fragment_me layout, because each id is looked up and
     * given a listener at once, and a missing id fails at setOnClickListener.
     */
    public void initView(View view) {
        mHomeSetting = view.findViewById(R.id.home_setting);
        mHomeSetting.setOnClickListener(this);
        mPhone = view.findViewById(R.id.phone);
        mPhone.setOnClickListener(this);
        mActivityMeHeadimg = view.findViewById(R.id.activity_me_headimg);
        mActivityMeName = view.findViewById(R.id.activity_me_name);
        mActivityMeLayout = view.findViewById(R.id.activity_me_layout);
        mActivityMeLayout.setOnClickListener(this);
        mFeekback = view.findViewById(R.id.feekback);
        mFeekback.setOnClickListener(this);
        mQingli = view.findViewById(R.id.qingli);
        mQingli.setOnClickListener(this);
        mWdhd = view.findViewById(R.id.wdhd);
        mWdhd.setOnClickListener(this);
        mWdss = view.findViewById(R.id.mysaishi);
        mWdss.setOnClickListener(this);
        mWdsc = view.findViewById(R.id.wodesaicheng);
        mWdsc.setOnClickListener(this);
        mAbout = view.findViewById(R.id.about);
        mAbout.setOnClickListener(this);

        // Logged out: the logo goes in the avatar slot, with the logo as placeholder and the
        // headimg drawable on error, and the name is a fixed nickname.
        mLoginStatus = Hawk.get("already_login_games", "");
        if (TextUtils.isEmpty(mLoginStatus)) {
            Glide.with(mContext).load(R.mipmap.logo).skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .placeholder(R.mipmap.logo)
                    .error(R.drawable.headimg).into(mActivityMeHeadimg);
            mActivityMeName.setText("小达人~");
        } else {
            // The (Object) cast selects String.valueOf(Object), so a missing "game_headimg" or
            // "game_name" becomes the text "null" instead of a null argument; for the image, a
            // failed load shows the headimg error drawable.
            Glide.with(mContext).load("" + String.valueOf((Object) Hawk.get("game_headimg"))).skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .placeholder(R.drawable.headimg)
                    .error(R.drawable.headimg).into(mActivityMeHeadimg);
            mActivityMeName.setText("" + String.valueOf((Object) Hawk.get("game_name")));
        }

    }

    @Override
    public void onClick(View v) {

        // Reloaded on every tap, so a login or logout done in another screen applies here without
        // recreating the fragment.
        mLoginStatus = Hawk.get("already_login_games", "");
        switch (v.getId()) {
            case R.id.about:
                startActivity(new Intent(mContext, AboutUsActivity.class));
                break;
            case R.id.wdhd:
                Uri uri = Uri.parse("market://details?id=" + "com.galrovex.icon");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // The store screen opens as its own document task and is not kept in the back
                // stack, so leaving it does not return into that task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + "com.galrovex.icon")));
                }
                break;
            // Both the header block and this row fall through to one branch: LoginActivity when
            // logged out, PersonalActivity otherwise.
            case R.id.activity_me_layout:
            case R.id.wodesaicheng:
                if (TextUtils.isEmpty(mLoginStatus)) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    startActivity(new Intent(mContext, PersonalActivity.class));
                }
                break;
            case R.id.home_setting:
                if (TextUtils.isEmpty(mLoginStatus)) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    startActivity(new Intent(mContext, SettingActivity.class));
                }
                break;
            case R.id.feekback:
                if (TextUtils.isEmpty(mLoginStatus)) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    startActivity(new Intent(mContext, FeedBackActivity.class));
                }
                break;
            // Opens the bundled policy.html asset in AgentWebActivity, with the title passed as an
            // extra.
            case R.id.mysaishi:
                startActivity(new Intent(mContext, AgentWebActivity.class)
                        .putExtra("url", "file:///android_asset/policy.html")
                        .putExtra("title", "隐私协议")
                );
                break;
            case R.id.phone:
                // rxPermissions comes from the base class and emits whether CALL_PHONE was
                // granted. If it was, the number shown in mPhone goes to the confirm dialog. If
                // not, a dialog offers the permission settings; building it casts mContext, which
                // therefore has to be an Activity.
                rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(b -> {
                    if (b) {
                        callPhone(mPhone.getText().toString());
                    } else
                        new CommonDialog.Builder((Activity) mContext)
                                .setTitle("提示")
                                .setMessage("缺少拨打电话权限，请前往设置－>权限管理，打开权限。")
                                .setCanceledOnTouchOutside(false)
                                .setPositiveButton("去设置", new FragmentMePermissionListener(this))
                                .setNegativeButton("取消", null)
                                .show(false);
                });
                break;
            case R.id.qingli:
                // Shows the progress dialog, then two seconds later on the main looper shows the
                // success toast and dismisses it; nothing else runs in between.
                showProgress("清理中");
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showToastC("清理成功");
                        dismisProgress();
                    }
                }, 2000);

                break;
        }
    }

    /**
     * Asks for confirmation before dialing, and PhoneUtils.call runs only from the positive button
     * with the same phone string shown in the message.
     */
    private void callPhone(String phone) {
        new CommonDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("是否拨打客服电话" + phone + "?")
                .setCanceledOnTouchOutside(false)
                .setPositiveButton("拨打", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhoneUtils.call(phone);
                    }
                })
                .setNegativeButton("取消", null)
                .show(true);
    }

    /**
     * Repeats the header logic from initView, so the avatar and name match the current login state
     * after returning from LoginActivity, PersonalActivity or SettingActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        mLoginStatus = Hawk.get("already_login_games", "");
        if (TextUtils.isEmpty(mLoginStatus)) {
            Glide.with(mContext).load(R.mipmap.logo).skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .placeholder(R.mipmap.logo)
                    .error(R.drawable.headimg).into(mActivityMeHeadimg);
            mActivityMeName.setText("小达人~");
        } else {
            Glide.with(mContext).load("" + String.valueOf((Object) Hawk.get("game_headimg"))).skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .placeholder(R.drawable.headimg)
                    .error(R.drawable.headimg).into(mActivityMeHeadimg);
            mActivityMeName.setText("" + String.valueOf((Object) Hawk.get("game_name")));
        }

    }
}
