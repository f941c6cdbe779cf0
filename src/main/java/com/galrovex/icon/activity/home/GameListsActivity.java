/*
 * Hub page that opens four other pages from its buttons and hosts a HotFragment in the lower
 * container. In onClick, each button id maps to one target activity.
 */
package com.galrovex.icon.activity.home;

import android.content.Intent;
import android.view.View;

import com.galrovex.icon.R;
import com.galrovex.icon.fragment.home.HotFragment;
import com.galrovex.library.base.BaseActivity;
import com.galrovex.library.utils.FragmentUtils;

/**
 * 更多：行情、财经知识、资讯中心、纪念币商城，下方是涨跌行情。
 */
public class GameListsActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_game_lists;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("更多");
        findViewById(R.id.btb).setOnClickListener(this);
        findViewById(R.id.caijing).setOnClickListener(this);
        findViewById(R.id.news).setOnClickListener(this);
        findViewById(R.id.shop).setOnClickListener(this);
        // After a configuration change the fragment manager restores the HotFragment it already
        // holds, so adding only when the container is empty keeps a single copy.
        if (mFragmentManager.findFragmentById(R.id.hot_container) == null) {
            FragmentUtils.add(mFragmentManager, HotFragment.newInstance(""), R.id.hot_container);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btb:
                startActivity(new Intent(mContext, BtbListActivity.class));
                break;
            case R.id.caijing:
                startActivity(new Intent(mContext, CaijingActivity.class));
                break;
            case R.id.news:
                // The news list gets its Pid as an extra, and the shop reuses BaoyangListActivity
                // with only a title extra.
                startActivity(new Intent(mContext, NewsListActivity.class).putExtra("Pid", "10001"));
                break;
            case R.id.shop:
                startActivity(new Intent(mContext, BaoyangListActivity.class).putExtra("title", "纪念币"));
                break;
        }
    }
}
