/*
 * List page that reads gubinews.json from the bundled assets, parses it into HotListBean entries
 * and shows them in a one-column grid with pull-to-refresh. Both the first load and each refresh
 * go through requestList, which builds a fresh adapter after a one-second delay. Tapping an
 * entry's layout opens NewsInfoActivity with that entry as the "bean" extra.
 */
package com.galrovex.icon.activity.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.galrovex.icon.R;
import com.galrovex.icon.bean.HotListBean;
import com.galrovex.icon.utils.CommonUtils;
import com.galrovex.library.base.BaseActivity;
import com.galrovex.library.utils.ConmonUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 要闻 / 热文：gubinews.json 的列表，标题来自 title，点击进入详情。
 */
public class YaowenActivity extends BaseActivity {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mList;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_baike_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getIntent().getStringExtra("title"));
        mRefreshLayout = findViewById(R.id.refreshLayout);
        // Load-more is off because the whole file is shown at once.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestList(1);
            }
        });
        mList = findViewById(R.id.fragment_home_list1);
        mList.setLayoutManager(new GridLayoutManager(mContext, 1));
        requestList(1);
    }

    @Override
    protected void initData() {

    }

    /**
     * 1 is the only value passed here, and it shows the progress dialog; any other value would
     * load without it.
     */
    private void requestList(int type) {
        // With no connection it stops the refresh spinner and returns before reading the file, so
        // the current list stays as it is.
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            mRefreshLayout.finishRefresh();
            return;
        }
        if (type == 1) {
            showProgress("查询中...");
        }
        // Parsing runs on the main thread before the delay, and an exception from CommonUtils for
        // a missing asset is not caught here.
        final List<HotListBean> list = JSON.parseArray(CommonUtils.readTextFromSDcard(mContext, "gubinews.json"), HotListBean.class);
        // The 1000 ms post keeps the dialog and spinner visible for a moment. Both are dismissed
        // before the new adapter replaces the old one.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            dismisProgress();
            mRefreshLayout.finishRefresh();
            final HomeAdapter adapter = new HomeAdapter(list);
            mList.setAdapter(adapter);
            // The listener reads from the adapter's own data, so the position matches the row that
            // was tapped.
            adapter.setOnItemChildClickListener((a, view, position) ->
                    startActivity(new Intent(mContext, NewsInfoActivity.class).putExtra("bean", adapter.getData().get(position))));
        }, 1000);
    }

    private class HomeAdapter extends BaseQuickAdapter<HotListBean, BaseViewHolder> {

        HomeAdapter(List<HotListBean> data) {
            super(R.layout.yaowen_items, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotListBean item) {
            // Registers the row's layout view as a child click target, which is what fires the
            // item child click listener.
            helper.addOnClickListener(R.id.layout);
            helper.setText(R.id.title, item.getTitle());
            helper.setText(R.id.time, item.getTime());
            // The same drawable is shown while loading and when the image fails or is absent.
            Glide.with(mContext).load(item.getImg()).placeholder(R.drawable.ic_eletric_fan)
                    .error(R.drawable.ic_eletric_fan).into((ImageView) helper.convertView.findViewById(R.id.image));
        }
    }
}
