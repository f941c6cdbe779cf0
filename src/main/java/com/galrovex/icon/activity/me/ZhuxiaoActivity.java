/*
 * Shows a form with a content field and a contact field and, as it opens, a modal notice dialog
 * over it. initView binds the views, attaches the submit listener and a live length counter, then
 * calls showPrivacyDialog, so the dialog appears over a fully bound form. Submitting checks both
 * fields in order and shows progress. 2000 ms later, on the main thread, it hides the progress,
 * shows a toast and closes the screen.
 */
package com.galrovex.icon.activity.me;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrovex.icon.R;
import com.galrovex.library.base.BaseActivity;
import com.galrovex.library.storge.LattePreference;
import com.galrovex.library.tools.dialog.DialogUtils;

public class ZhuxiaoActivity extends BaseActivity implements View.OnClickListener {

    private EditText mActivityFeedbackEdit;
    private EditText mPhone;
    private Button mActivityFeedbackSumbit;
    private TextView mActivityFeedbackNumber;
    private LinearLayout mActivityFeedbackNumberLayout;

    @Override
    protected int getContentLayoutId() {
        // Every id looked up in initView must exist in this layout, or findViewById returns null
        // and the listener calls that follow throw.
        return R.layout.activity_zhuxiao;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("账号注销");
        mActivityFeedbackEdit = findViewById(R.id.activity_feedback_edit);
        mPhone = findViewById(R.id.phone);
        mActivityFeedbackNumber = findViewById(R.id.activity_feedback_number);
        mActivityFeedbackNumberLayout = findViewById(R.id.activity_feedback_number_layout);
        mActivityFeedbackSumbit = findViewById(R.id.activity_feedback_sumbit);
        mActivityFeedbackSumbit.setOnClickListener(this);

        mActivityFeedbackEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after each edit, e.g. 42 characters shows "42/100"; the toast below fires
                // again on every edit while the length is 100 or more.
                mActivityFeedbackNumber.setText(String.valueOf(editable.length()) + "/100");
                if (editable.length() >= 100) {
                    showToastC("已达到最大输入字符！");
                }

            }
        });

        showPrivacyDialog();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // Content is checked before contact, and the first empty field ends the tap with its own
        // toast.
        if (view.getId() == R.id.activity_feedback_sumbit) {
            // 提交
            if (TextUtils.isEmpty(mActivityFeedbackEdit.getText().toString())) {
                showToastC("请输入内容！");
                return;
            }
            if (TextUtils.isEmpty(mPhone.getText().toString())) {
                showToastC("请输入联系方式！");
                return;
            }
            showProgress("提交中...");
            // Posting to the main looper keeps dismisProgress, the toast and finish on the UI
            // thread once 2000 ms pass.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismisProgress();
                    showToastC("提交成功！");
                    finish();
                }
            }, 2000);


        }
    }

    private void showPrivacyDialog() {
        final Dialog dialog = new Dialog(this, DialogUtils.getStyle());
        View v = LayoutInflater.from(this).inflate(R.layout.zhuxiao_show, null);
        dialog.setContentView(v);
        // Taps outside do not close the dialog, which leaves the two buttons or the back key.
        dialog.setCanceledOnTouchOutside(false);
        // The view has layout params only after setContentView attaches it, so this must come
        // after that call; the width is 90 percent of the screen, truncated, e.g. 1079 px gives
        // 971.
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        v.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        TextView sure = v.findViewById(R.id.dialog_positive);
        TextView cancel = v.findViewById(R.id.dialog_cancle);
        TextView content = v.findViewById(R.id.content);
        SpannableString unBoldSpan = new SpannableString("首先，非常感谢的您选择! 我们非常抱歉给您带来不好的体验，关于销户操作，请您务必仔细阅读、充分理解协议中相关条款内容。");
        SpannableString unBoldSpan1 = new SpannableString("我们善意地提醒您，注销账户会影响您在此平台正常体验，也会给您的售后维权带来诸多不便，且注销当当账户后，您的个人信息我们将在前台系统中去除，并对其进行匿名化处理，使其在前台不被检索到，但应相关法律法规的相关规定，您账户注销前的一些记录需进行一定时间的保存，请您知晓并理解。");
        SpannableString unBoldSpan2 = new SpannableString("注销当账户，您将无法再使用本账户，也无法找回您账户中及与账户中相关的任何内容或信息");
        SpannableString unBoldSpan3 = new SpannableString("注销当前账户并不代表当前账户注销前的账户行为和相关责任得到豁免或减轻。我们将在15天内处理您的注销申请，并通过短信向您发送注销成功或未能注销的通知。我们的客服团队也有可能通过您留下的联系方式就注销申请的结果与您联络。");
        // The four paragraphs are added in this order after any text the layout already holds,
        // with no separator between them.
        content.append(unBoldSpan);
        content.append(unBoldSpan1);
        content.append(unBoldSpan2);
        content.append(unBoldSpan3);
        // Lets clickable spans in the text react to taps and lets long text scroll inside the
        // view.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming stores "ShowPolicy" as "1" through LattePreference before closing;
                // cancel closes without storing anything.
                LattePreference.addCustomAppProfile("ShowPolicy", "1");
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
