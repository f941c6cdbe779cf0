/*
 * Shows a list of currency quotes read from a local "btb.json" file, with pull-to-refresh. The
 * entries appear in a new random order on each load. requestData checks connectivity, reads and
 * parses the file, and shuffles it. After a 1 s delay on the main looper it closes the dialog and
 * refresh header and calls setAdapter, which configures the RecyclerView and installs a new
 * ListHomeAdapter. The adapter binds the text fields and icon of each row and picks the change
 * badge's background from the change type. The row click listener is empty, so a tap has no
 * effect.
 */
package com.galrovex.icon.activity.home;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.galrovex.icon.R;
import com.galrovex.icon.bean.BtbList;
import com.galrovex.icon.utils.CommonUtils;
import com.galrovex.library.base.BaseActivity;
import com.galrovex.library.utils.ConmonUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Collections;
import java.util.List;

public class BtbListActivity extends BaseActivity {
    private RecyclerView mDataRecyclerview;
    private ListHomeAdapter listHomeAdapter;
    private RefreshLayout refreshLayout;

    @Override
    protected void initData() {
        // initData only sets the screen title; the views and the first load are set up in
        // initView.
        setTitle("货币行情");
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setHeaderHeight(80f);
        refreshLayout.setEnableLoadMore(false);
        mDataRecyclerview = findViewById(R.id.include_recyclerview);
        // The first load starts before the refresh listener is attached; the listener only serves
        // later pulls.
        requestData(1);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestData(1);
            }
        });
    }

    private void requestData(final int type) {
        // Offline, it toasts and closes the refresh header and leaves the current list in place.
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            refreshLayout.finishRefresh();
            return;
        }
        if (type==1){
            showProgress("查询中...");
        }
        // The file is read and parsed on the calling thread before the delay starts.
        String json = CommonUtils.readTextFromSDcard(mContext, "btb.json");
        final List<BtbList> mList = JSON.parseArray(json, BtbList.class);
        // shuffle reorders the parsed list in place, so each refresh shows the same entries in a
        // new random order.
        Collections.shuffle(mList);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismisProgress();
                refreshLayout.finishRefresh();
                setAdapter(mList);
            }
        }, 1000);
    }

    /**
     * The layout manager, animator and over-scroll mode are set again on every call, together with
     * the new adapter.
     */
    private void setAdapter(List<BtbList> list) {
        listHomeAdapter = new ListHomeAdapter(R.layout.item_tabs_left, list);
        listHomeAdapter.openLoadAnimation();
        mDataRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 1));
        mDataRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mDataRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mDataRecyclerview.setAdapter(listHomeAdapter);
        // The listener is attached but does nothing, so taps on the registered child have no
        // effect.
        listHomeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    private class ListHomeAdapter extends BaseQuickAdapter<BtbList, ListHomeAdapter.MyHolder> {

        public ListHomeAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }


        @Override
        protected void convert(MyHolder holder, BtbList item) {
            // Registers R.id.layout for child clicks, which reach the empty listener in
            // setAdapter.
            holder.addOnClickListener(R.id.layout);
            // Each setText returns the holder, so the five text fields are bound in one chain.
            holder.setText(R.id.tvTitle, item.getName())
                    .setText(R.id.tvDesc, item.getDesc())
                    .setText(R.id.tvRight1, item.getPriceCnd())
                    .setText(R.id.tvRight2, item.getPriceUsd())
                    .setText(R.id.tvChange, item.getChangeValue());
            // Loads the icon into ivHead, center-cropped with disk caching and no animation.
            // btbicon is the placeholder and the error image.
            Glide.with(mContext).load(item.getIcon()).centerCrop().dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).placeholder(R.drawable.btbicon).error(R.drawable.btbicon).into((ImageView) holder.convertView.findViewById(R.id.ivHead));
            // A change type of "0" gives bg_green; any other value gives bg_red. The background is
            // set on every bind, so recycled rows never keep the old color.
            if (item.getChangeType().equals("0")) {
                holder.setBackgroundRes(R.id.tvChange, R.drawable.bg_green);
            } else {
                holder.setBackgroundRes(R.id.tvChange, R.drawable.bg_red);
            }
        }

        /**
         * MyHolder adds nothing to BaseViewHolder.
         */
        class MyHolder extends BaseViewHolder {

            public MyHolder(View view) {
                super(view);
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_btb_list;
    }
}
