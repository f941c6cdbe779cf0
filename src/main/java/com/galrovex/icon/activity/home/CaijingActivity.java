/*
 * Shows a pull-to-refresh, single-column list of finance knowledge entries read from the local
 * file caijing.json. initView sets up the refresh layout and calls requestData on start and on
 * each pull. requestData parses the file into CaijingListBean items and, one second later on the
 * main thread, hides the progress, ends the refresh and passes the list to setAdapter. setAdapter
 * attaches a new HomeAdapter, which binds each item's title and content into an item_knowledge2
 * row.
 */
package com.galrovex.icon.activity.home;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.galrovex.icon.R;
import com.galrovex.icon.bean.CaijingListBean;
import com.galrovex.icon.utils.CommonUtils;
import com.galrovex.library.base.BaseActivity;
import com.galrovex.library.utils.ConmonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lcodecore.extextview.ExpandTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class CaijingActivity extends BaseActivity {

    private RefreshLayout mRefreshLayout;
    private RecyclerView mDataRecyclerview;
    /**
     * Replaced by a new instance on every completed load, not updated in place.
     */
    private HomeAdapter mAdapter;

    @Override
    protected void initData() {
        setTitle("财经知识");
    }

    @Override
    protected void initView() {
        super.initView();
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setHeaderHeight(80);
        mRefreshLayout.setEnableLoadMore(false);
        mDataRecyclerview = findViewById(R.id.include_recyclerview);
        // Runs only after mRefreshLayout is assigned, because the offline path calls finishRefresh
        // on it.
        requestData(1);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(1);
            }
        });

    }


    /**
     * A value of 1 shows the progress dialog, and both callers pass 1. When offline it ends any
     * running refresh so the header stops spinning, and it leaves the current list untouched.
     */
    private void requestData(int value) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            mRefreshLayout.finishRefresh();
            return;
        }
        if (value == 1) {
            showProgress("查询中...");
        }
        //读取文件
        String json = CommonUtils.readTextFromSDcard(mContext, "caijing.json");
        final List<CaijingListBean> mList = JSON.parseArray(json, CaijingListBean.class);


        // Results are applied after a fixed 1000 ms delay on the main looper, where view changes
        // must run.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismisProgress();
                mRefreshLayout.finishRefresh();
                setAdapter(mList);
            }
        }, 1000);


    }


    /**
     * 设置adapter
     *
     * @param mList
     */
    private void setAdapter(List<CaijingListBean> mList) {
        //设置adapter
        mAdapter = new HomeAdapter(R.layout.item_knowledge2, mList);
        mAdapter.openLoadAnimation();
        // A span count of 1 makes the grid a single-column list.
        mDataRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 1));
        mDataRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mDataRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mDataRecyclerview.setAdapter(mAdapter);

    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_caijing;
    }

    private class HomeAdapter extends BaseQuickAdapter<CaijingListBean, HomeAdapter.MyHolder> {


        public HomeAdapter(int layoutResId, List<CaijingListBean> dataList) {
            super(layoutResId, dataList);
        }

        @Override
        protected void convert(MyHolder holder, CaijingListBean bean) {

            holder.setText(R.id.tvTitle, bean.getTitle());
            // Concatenating with an empty string shows a null content as the text "null" instead
            // of passing null.
            holder.setText(R.id.tvDetail, "" + bean.getContent());


        }

        class MyHolder extends BaseViewHolder {

            ExpandTextView textView;

            public MyHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.tvDetail);

            }
        }
    }
}
