/*
 * Runs the startup screen. On first launch it shows a privacy consent dialog. After consent it
 * asks for the phone-state permission and then fetches an app configuration from a server. That
 * configuration decides among three outcomes: a start-up ad image with a five-second countdown, a
 * web page in H5Activity, or going straight on. Going on means intentToMainActivity, which opens
 * login or the main screen based on a stored flag. Declining the dialog closes all activities
 * instead. Config values live in string fields that keep their defaults unless the response
 * contains the key, and four ad values are written to Hawk.
 */
package com.galrovex.icon.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrovex.icon.MainActivity;
import com.galrovex.icon.R;
import com.galrovex.icon.activity.login.LoginActivity;
import com.galrovex.library.activity.web.AgentWebActivity;
import com.galrovex.library.activity.web.H5Activity;
import com.galrovex.library.base.BaseActivity;
import com.galrovex.library.manager.AppManager;
import com.galrovex.library.net.OkHttpUtils;
import com.galrovex.library.net.callback.StringCallback;
import com.galrovex.library.storge.LattePreference;
import com.galrovex.library.tools.dialog.DialogUtils;
import com.galrovex.library.utils.Validate;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    /**
     * Only this one permission is requested. checkPermissions checks each entry of this array.
     */
    private String[] PERMISSIONS = new String[]{Manifest.permission.READ_PHONE_STATE};
    /**
     * Rebuilt by checkPermissions, then refilled with the denied permissions in
     * onRequestPermissionsResult.
     */
    private List<String> unGrantedPermissions;
    private RelativeLayout mAdLayout;
    private ImageView mImg;
    private TextView mNumber;
    /**
     * The "0" and empty defaults make the branches in onResponse fall through to
     * intentToMainActivity when the server omits a key. Example: start_ad_status staying "0" skips
     * the ad entirely.
     */
    String start_ad_go_type = "0";
    String force_update_url = "0";
    String start_ad_img_url = "";
    String start_ad_status = "0";
    String start_ad_url = "";
    String web_url = "";
    String ad_go_type = "";
    String ad_img_url = "";
    String ad_status = "";
    String ad_url = "";
    String status = "";
    /**
     * Seconds left on the ad countdown. The timer thread decrements it once per second and the
     * handler shows it, and goNum mirrors it.
     */
    private int recLen = 5;
    private int goNum = 5;
    Timer timer;

    /**
     * Bound to the looper of the thread that builds the activity, which is the main thread. That
     * lets the background TimerTask post message 1 here so the view updates and navigation run on
     * the UI thread.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mNumber.setText(recLen + "s");


                // Example: the first tick at 1000 ms shows "4s", and the fifth tick at 5000 ms
                // shows "0s", stops the timer and leaves the screen.
                if (recLen == 0) {
                    timer.cancel();
                    intentToMainActivity();
                }

            }
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        mAdLayout = findViewById(R.id.adLayout);
        mImg = findViewById(R.id.img);
        mNumber = findViewById(R.id.number);
        // The countdown label doubles as a skip button.
        mNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stop the countdown so it does not open the next screen a second time
                if (timer != null) {
                    timer.cancel();
                }
                intentToMainActivity();
            }
        });
        // An empty value means consent was never given. The positive button stores "1", so the
        // dialog keeps appearing on each launch until it is accepted.
        if (TextUtils.isEmpty(LattePreference.getCustomAppProfile("ShowPolicyGame"))) {


            showPrivacyDialog();
        } else {
            getSplash();

        }
    }


    private void showPrivacyDialog() {
        // Anchored to the bottom, stretched to full screen width, and not dismissible by touching
        // outside. The only way out is one of its two buttons.
        final Dialog dialog = new Dialog(mContext, DialogUtils.getStyle());
        final View view = LayoutInflater.from(mContext).inflate(R.layout.privacy_show, null);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // setContentView gives the view its layout params, so they exist here and their width can
        // be forced to the display width.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);


        TextView positiveBtn = view.findViewById(R.id.dialog_positive);
        TextView negativeBtn = view.findViewById(R.id.dialog_cancle);

        TextView mTvContent = view.findViewById(R.id.content);





        // The message is five pieces appended in order. Pieces 2 and 4 carry clickable spans that
        // open bundled asset pages in AgentWebActivity.
        SpannableString spannableString1 = new SpannableString("感谢您的选择! 我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读");
        SpannableString spannableString2 = new SpannableString("《用户协议》");
        SpannableString spannableString3 = new SpannableString("和");
        SpannableString spannableString4 = new SpannableString("《隐私政策》");

        SpannableString spannableString6 = new SpannableString("重要协议向您特别说明：\n" +
                "1.为了向您更好的提供本平台的基本功能，我们会收集、使用必要的信息; \n" +
                "2. 基于您的明示授权，我们会获取您的设备信息（以保证您的账号安全），您有权拒绝或取消; \n" +
                "3.如您对以上协议有任何疑问，可通过协议中联系方式与我们联系。您点击“同意”的行为即表示您已阅读完毕并同意以上协议的全部内容。");


        spannableString2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(mContext, AgentWebActivity.class)
                        .putExtra("url", "file:///android_asset/agreement.html")
                        .putExtra("title", "用户协议"));
            }


            // Draws the link text red on a white background instead of the default link style.
            @Override
         public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
             ds.setColor(Color.parseColor("#ff0000"));
                ds.bgColor = Color.parseColor("#ffffff");
         }
         }, 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);



        spannableString4.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {


                startActivity(new Intent(mContext, AgentWebActivity.class)
                        .putExtra("url", "file:///android_asset/policy.html")
                        .putExtra("title", "隐私协议"));
               }


            @Override
           public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
               ds.setColor(Color.parseColor("#ff0000"));
                ds.bgColor = Color.parseColor("#ffffff");
           }
         }, 0, spannableString4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);




        mTvContent.append(spannableString1);
        mTvContent.append(spannableString2);
        mTvContent.append(spannableString3);
        mTvContent.append(spannableString4);
        mTvContent.append(spannableString6);

        // Without LinkMovementMethod, taps on the ClickableSpans would not reach their onClick.
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());





        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Consent is saved before the permission check, so the next launch skips the
                // dialog even if the permission is then denied.
                LattePreference.addCustomAppProfile("ShowPolicyGame", "1");
                checkPermissions();


                dialog.dismiss();

            }
        });
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Declining closes every activity, not just this one.
                AppManager.getInstance().finishAllActivity();


            }
        });
        dialog.show();



    }




    /**
     * 动态申请权限
     */
    private void checkPermissions() {
        // Below API 23 nothing is added, because permissions are granted at install time. The list
        // stays empty and getSplash runs directly.
        unGrantedPermissions = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                unGrantedPermissions.add(permission);
            }
        }
        }
        if (unGrantedPermissions.size() == 0) {
            getSplash();
        } else {
            String[] temp = new String[unGrantedPermissions.size()];
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 0. The answer arrives in onRequestPermissionsResult.
                requestPermissions(unGrantedPermissions.toArray(temp), 0);
            } else {
                getSplash();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Denied permissions are collected, but getSplash runs either way, so a denial does not
        // block startup.
        unGrantedPermissions.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                unGrantedPermissions.add(permissions[i]);
            }
        }
        getSplash();
    }

    public void getSplash() {

        // If the request fails, onError skips the configuration and navigates at once.
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/api/appConfig/get?app_id=YOUR_APP_ID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        intentToMainActivity();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.e("Splash", "showResponse: =====" + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // "result" is read as a string and parsed again as an object. A
                            // missing key or malformed JSON throws into the catch below, which
                            // navigates on.
                            JSONObject data = new JSONObject(jsonObject.getString("result"));


                            // Each field is overwritten only when its key is present. Otherwise
                            // the default from the field declaration stays.
                            if (data.has("force_update_url")) {
                                force_update_url = data.getString("force_update_url");
                            }
                            if (data.has("start_ad_go_type")) {
                                start_ad_go_type = data.getString("start_ad_go_type");
                            }
                            if (data.has("start_ad_img_url")) {
                                start_ad_img_url = data.getString("start_ad_img_url");
                            }
                            if (data.has("start_ad_status")) {
                                start_ad_status = data.getString("start_ad_status");
                            }


                            if (data.has("start_ad_url")) {
                                start_ad_url = data.getString("start_ad_url");
                            }

                            if (data.has("ad_go_type")) {
                                ad_go_type = data.getString("ad_go_type");
                            }
                            if (data.has("ad_img_url")) {
                                ad_img_url = data.getString("ad_img_url");
                            }
                            if (data.has("ad_status")) {
                                ad_status = data.getString("ad_status");
                            }


                            if (data.has("ad_url")) {
                                ad_url = data.getString("ad_url");
                            }

                            if (data.has("status")) {
                                status = data.getString("status");
                            }
                            if (data.has("web_url")) {
                                web_url = data.getString("web_url");
                            }


                            // The four ad values are stored on every successful response before
                            // the branch. Keys the response lacks are stored with their current
                            // field values.
                            Hawk.put("ad_go_type", ad_go_type);
                            Hawk.put("ad_status", ad_status);
                            Hawk.put("ad_url", ad_url);
                            Hawk.put("ad_img_url", ad_img_url);

                            // start_ad_status "1" selects the ad path. Any other value lets status
                            // choose between a web page and normal navigation.
                            if (start_ad_status.equals("1")) {
                                // The layout is made visible and the countdown started only after
                                // the bitmap arrives. A failed load navigates away immediately
                                // instead.
                                Glide.with(mContext).asBitmap().dontAnimate().load(start_ad_img_url).into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        mAdLayout.setVisibility(View.VISIBLE);
                                        prepare();
                                        Glide.with(mContext).load(resource).dontAnimate().into(mImg);


                                    }

                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        intentToMainActivity();
                                    }
                                });

                                // The ad opens only when start_ad_go_type is "1". MainActivity is
                                // started first and H5Activity on top of it, so leaving the page
                                // lands on the main screen and skips the login check in
                                // intentToMainActivity.
                                mImg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Validate.noNull(start_ad_go_type) && start_ad_go_type.equals("1")) {
                                            timer.cancel();
                                            Intent intent = new Intent(mContext, MainActivity.class);
                                            startActivity(intent);
                                            Intent intent1 = new Intent(mContext, H5Activity.class);
                                            intent1.putExtra("url", start_ad_url);
                                            startActivity(intent1);
                                            finish();


                                        }
                                    }
                                });


                            } else {

                                // status "1" opens web_url and status "2" opens force_update_url,
                                // each replacing this screen. Any other status, or a URL rejected
                                // by Validate.noNull, falls through to normal navigation.
                                if ("1".equals(status) && Validate.noNull(web_url)) {
                                    Intent intent = new Intent(mContext, H5Activity.class);
                                    intent.putExtra("url", web_url);
                                    startActivity(intent);
                                    finish();
                                } else if ("2".equals(status) && Validate.noNull(force_update_url)) {
                                    Intent intent = new Intent(mContext, H5Activity.class);
                                    intent.putExtra("url", force_update_url);
                                    startActivity(intent);
                                    finish();

                                } else {
                                    intentToMainActivity();
                                }


                            }


                        } catch (Exception e) {
                            // Any exception in parsing or branching still moves the user on rather
                            // than leaving them on the splash screen.
                            intentToMainActivity();
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer thread so it cannot keep posting ticks after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    public void prepare() {

        // The first run is after 1000 ms, then every 1000 ms, on the Timer's own thread. That is
        // why it only changes counters and hands view work to the handler.
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override

            public void run() {

                recLen--;

                goNum = recLen;

                handler.sendEmptyMessage(1);

            }

        }, 1000, 1000);

    }

    /**
     * 跳转主界面
     */
    private void intentToMainActivity() {
        // A non-empty value under this Hawk key counts as logged in. The default "" sends the user
        // to LoginActivity. finish keeps back from returning to the splash screen.
        String isLogin = Hawk.get("already_login_games", "");
        if (TextUtils.isEmpty(isLogin)) {
            startActivity(new Intent(mContext, LoginActivity.class));

        } else {

            startActivity(new Intent(mContext, MainActivity.class));

        }
        finish();
    }

}
