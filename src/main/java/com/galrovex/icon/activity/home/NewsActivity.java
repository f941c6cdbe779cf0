/*
 * Shows a message screen with one card; tapping it opens BaikeListActivity with the title extra
 * set, and this activity handles that click itself.
 */
package com.galrovex.icon.activity.home;

import android.content.Intent;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.galrovex.icon.R;
import com.galrovex.library.base.BaseActivity;

public class NewsActivity extends BaseActivity implements View.OnClickListener {
    private CardView mFour;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("消息");
        mFour = findViewById(R.id.four);
        mFour.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // Only the card with id four registers this listener, so it is the only case.
        switch (view.getId()) {
            case R.id.four:
                startActivity(new Intent(mContext, BaikeListActivity.class).putExtra("title", "行业资讯"));
                break;
        }
    }
}
