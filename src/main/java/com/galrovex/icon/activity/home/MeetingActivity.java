/*
 * Lists meetings in one column from a JSON array read through CommonUtils from "meet.json", and
 * opens a detail screen when a row is tapped. initView sets up the pull-to-refresh layout and the
 * list, then starts the first load. requestList1 parses the whole list at once and, after a
 * one-second delay on the main thread, hands it to setAdapter1. setAdapter1 builds a new adapter
 * each time, so a refresh replaces the rows. A tap passes the chosen MeetBean to
 * MeetingInfoActivity.
 */
package com.galrovex.icon.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.galrovex.icon.R;
import com.galrovex.icon.bean.MeetBean;
import com.galrovex.icon.utils.CommonUtils;
import com.galrovex.library.base.BaseActivity;
import com.galrovex.library.utils.ConmonUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MeetingActivity extends BaseActivity {
    private RecyclerView mFragmentHomeList1;
    /**
     * Held as the RefreshLayout interface; only refresh, finish and option calls are made through
     * it.
     */
    private RefreshLayout mRefreshLayout;
    /**
     * Replaced on every load; the click listener reads rows from whichever adapter is current.
     */
    private HomeAdapter homeAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_meeting;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("币达人交流会");
        // The view with this id must be a SmartRefreshLayout, or the cast throws
        // ClassCastException.
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRefreshLayout.setPrimaryColors(Color.parseColor("#ff0000"));
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setHeaderHeight(80);
        mFragmentHomeList1 = findViewById(R.id.fragment_home_list1);
        // A span count of 1 makes the grid behave as a plain vertical list.
        mFragmentHomeList1.setLayoutManager(new GridLayoutManager(mContext, 1));
        mFragmentHomeList1.setItemAnimator(new DefaultItemAnimator());
        mFragmentHomeList1.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mFragmentHomeList1.setNestedScrollingEnabled(false);
        // A pull-down reloads with type 1, so the progress dialog also appears on manual refresh.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestList1(1);
            }
        });
        // Load-more is off because the file gives the whole list in one read.
        mRefreshLayout.setEnableLoadMore(false);
        requestList1(1);
    }

    @Override
    protected void initData() {

    }

    /**
     * Only type 1 shows the progress dialog, and every caller passes 1. When offline it shows a
     * toast, stops the refresh animation and returns without scheduling anything, so the current
     * rows stay.
     */
    private void requestList1(final int type) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            mRefreshLayout.finishRefresh();
            return;
        }
        if (type == 1) {
            showProgress("查询中...");
        }
        // The list is read from a local file; the delay only imitates a request.
        final List<MeetBean> mList = JSON.parseArray(CommonUtils.readTextFromSDcard(mContext, "meet.json"), MeetBean.class);

        // The file is parsed before the delay, on the calling thread. The posted task then
        // dismisses the progress dialog, ends the refresh and swaps in a new adapter holding the
        // parsed list.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismisProgress();
                mRefreshLayout.finishRefresh();
                setAdapter1(mList);
            }
        }, 1000);

    }

    /**
     * Each call makes a new adapter and new listeners, so the rows from an earlier load are
     * dropped rather than added to.
     */
    private void setAdapter1(List<MeetBean> list) {
        homeAdapter = new HomeAdapter(R.layout.meeting_items, list);
        homeAdapter.openLoadAnimation();
        mFragmentHomeList1.setAdapter(homeAdapter);

        // Returning false leaves the long press unconsumed.
        homeAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                return false;
            }
        });
        // Only child views registered in convert, here R.id.layout, fire this. MeetBean goes in as
        // a Serializable extra under "bean", the key MeetingInfoActivity reads back.
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(mContext, MeetingInfoActivity.class).putExtra("bean",homeAdapter.getData().get(position)));
            }
        });

    }


    private class HomeAdapter extends BaseItemDraggableAdapter<MeetBean, HomeAdapter.MyHolder> {

        public HomeAdapter(@LayoutRes int layoutResId, @Nullable List<MeetBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(HomeAdapter.MyHolder holder, MeetBean s) {
            // Registering R.id.layout is what routes taps on a row to the item-child click
            // listener.
            holder.addOnClickListener(R.id.layout);
            holder.setText(R.id.title, s.getData().getName());
            // Province and city are joined with no separator, so "A" and "B" show as "AB".
            holder.setText(R.id.address, s.getData().getProvince() + s.getData().getCity());
            holder.setText(R.id.time, s.getData().getBegin() + "-" + s.getData().getEnd());
            // The same drawable is shown while loading and when the image fails.
            Glide.with(mContext).load(s.getGroupChatImg()).placeholder(R.drawable.ic_eletric_fan).error(R.drawable.ic_eletric_fan).into(holder.mImage);
        }

        class MyHolder extends BaseViewHolder {

            ImageView mImage;

            public MyHolder(View view) {
                super(view);
                // The image view is cached here so convert can hand it to Glide directly.
                mImage = view.findViewById(R.id.image);

            }

        }
    }

}
