/*
 * Shows one meeting passed in the intent, with a sign-up dialog. initView reads the MeetBean
 * extra, binds the views and wires the button, then calls requestInfoData. After half a second,
 * requestInfoData fills the name, the time range and a web view built from the exhibition
 * introduction. The button opens LoginActivity if no login value is stored, and otherwise opens
 * the sign-up dialog. The dialog checks four fields and then, after a two-second wait, closes both
 * itself and this screen.
 */
package com.galrovex.icon.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galrovex.icon.R;
import com.galrovex.icon.activity.login.LoginActivity;
import com.galrovex.icon.bean.MeetBean;
import com.galrovex.library.base.BaseActivity;
import com.galrovex.library.tools.dialog.DialogUtils;
import com.galrovex.library.utils.ConmonUtil;
import com.orhanobut.hawk.Hawk;

public class MeetingInfoActivity extends BaseActivity {
    private WebView webView;
    private TextView mName,mTime;
    private Button mGetPhone;
    /**
     * The default instance is replaced in initView by the intent extra, and it becomes null if the
     * extra is missing.
     */
    private MeetBean bean = new MeetBean();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_meeting_info;
    }

    @Override
    protected void initView() {
        super.initView();
        // The extra must be a MeetBean, or the cast fails; MeetingActivity sends it under "bean".
        bean = (MeetBean) getIntent().getSerializableExtra("bean");
        setTitle("详情");
        webView = findViewById(R.id.web);
        mName = findViewById(R.id.name);
        mTime = findViewById(R.id.time);
        mGetPhone = findViewById(R.id.getPhone);
        mGetPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hawk.get falls back to "", so a missing key counts as not logged in.
                if (TextUtils.isEmpty(Hawk.get("already_login_games", "")))
                    startActivity(new Intent(mContext, LoginActivity.class));
                else
                    showMessage();
            }
        });
        // This runs after the views are found because the delayed task writes into them.
        requestInfoData(1);
    }

    @Override
    protected void initData() {

    }
    private void showMessage() {
        final Dialog myDialog = new Dialog(mContext, DialogUtils.getStyle());
        View myView = LayoutInflater.from(mContext).inflate(R.layout.baoming_show, null);
        myDialog.setContentView(myView);
        // Outside taps do not close the dialog; a successful submit is the only path in this code
        // that dismisses it.
        myDialog.setCanceledOnTouchOutside(false);
        // The content view gets its layout params from setContentView, so they exist here. The
        // width becomes 80 percent of the screen, truncated to an int: 1080 px gives 864.
        ViewGroup.LayoutParams layoutParams = myView.getLayoutParams();
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        myView.setLayoutParams(layoutParams);
        myDialog.getWindow().setGravity(Gravity.CENTER);
        // This local mName hides the mName field and refers to the dialog's own name box.
        final EditText mName = myView.findViewById(R.id.name);
        final EditText mPhone = myView.findViewById(R.id.phone);
        final EditText mNumber = myView.findViewById(R.id.number);
        final EditText mAddress = myView.findViewById(R.id.address);
        TextView mSubmit = myView.findViewById(R.id.submit);
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are checked in order: name, phone, count, then address. The first
                // empty one shows a toast and returns, leaving the dialog open. Only emptiness is
                // tested, so text made only of spaces passes.
                if (TextUtils.isEmpty(mName.getText().toString())){
                    showToastC("请填写姓名");
                    return;
                }
                if (TextUtils.isEmpty(mPhone.getText().toString())){
                    showToastC("请填写手机号码");
                    return;
                }
                if (TextUtils.isEmpty(mNumber.getText().toString())){
                    showToastC("请填写人数");
                    return;
                }
                if (TextUtils.isEmpty(mAddress.getText().toString())){
                    showToastC("请填写地址");
                    return;
                }
               showProgress("提交中...");
                // Nothing is sent; the delay only imitates a submission.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismisProgress();
                        myDialog.dismiss();
                        showToastC("提交成功！请保持电话通畅");
                        // Closing the activity after the toast sends the user back to the previous
                        // screen.
                        finish();
                    }
                },2000);
            }
        });
        myDialog.show();
    }

    /**
     * Only type 1 shows the progress dialog. When offline it returns before scheduling, so the
     * name, time and body stay empty.
     */
    private void requestInfoData(final int type) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            return;
        }
        if (type == 1) {
            showProgress("查询中...");
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismisProgress();
                mName.setText(bean.getGroupChatName());
                // Begin and end are joined by a hyphen after a label.
                mTime.setText("时间："+bean.getData().getBegin()+"-"+bean.getData().getEnd());
                // The introduction is wrapped by formatHtml, then by getHtmlData, and loaded with
                // a null base URL as UTF-8 HTML.
                webView.loadDataWithBaseURL(null, getHtmlData(formatHtml(bean.getData().getExhibition_introduction())), "text/html", "utf-8", null);
            }
        }, 500);
    }

    /**
     * The text is inserted as-is, so any markup in it is rendered. A null value becomes the
     * literal text null through string concatenation.
     */
    public String formatHtml(String str) {
        return "<p>" + str + "</p>";
    }

    /**
     * The viewport meta sizes the page to the device width and turns off zoom. The style caps
     * media width at the page width and draws borders on table cells.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>image{max-width: 100%; width:auto; height:auto;} video{max-width: 100%; width:auto; height:auto;}  tr th {border-bottom: 1px solid #f70;border-right: 1px solid #eee;line-height: 40px;} tr td{border-bottom:1px solid #eee;border-right:1px solid #eee;line-height:40px}</style>" +
                "</head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }
}
