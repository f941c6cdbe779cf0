/*
 * Feedback form with a live character counter. Submitting checks the content, then the contact
 * field, then shows a progress dialog for two seconds, reports success and closes. The entered
 * text is not sent or stored by this code.
 */
package com.galrovex.icon.activity.me;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.galrovex.icon.R;
import com.galrovex.library.base.BaseActivity;

/**
 * 意见反馈：内容（n/100 计数）和联系方式都填写后提交。
 */
public class FeedBackActivity extends BaseActivity {

    private EditText mActivityFeedbackEdit;
    private EditText mPhone;
    private TextView mActivityFeedbackNumber;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_zhuxiao;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("意见反馈");
        mActivityFeedbackEdit = findViewById(R.id.activity_feedback_edit);
        mPhone = findViewById(R.id.phone);
        mActivityFeedbackNumber = findViewById(R.id.activity_feedback_number);
        mActivityFeedbackEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // afterTextChanged fires after every edit, so the counter shows the current
                // length; for example, 37 characters gives 37/100. The listener only reports the
                // length.
                mActivityFeedbackNumber.setText(editable.length() + "/100");
            }
        });
        findViewById(R.id.activity_feedback_sumbit).setOnClickListener(v -> {
            // Neither field is trimmed, so whitespace counts as filled in.
            if (TextUtils.isEmpty(mActivityFeedbackEdit.getText().toString())) {
                showToastC("请输入内容！");
                return;
            }
            if (TextUtils.isEmpty(mPhone.getText().toString())) {
                showToastC("请输入联系方式！");
                return;
            }
            showProgress("提交中...");
            // finish follows the toast, and the toast stays on screen after the page closes.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                dismisProgress();
                showToastC("提交成功！");
                finish();
            }, 2000);
        });
    }

    @Override
    protected void initData() {

    }
}
