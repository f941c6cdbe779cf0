/*
 * Shows a single-column list parsed from the local file coin.json. Tapping a row opens
 * FazhanInfoActivity with that row's object. initWidget prepares the refresh layout and
 * RecyclerView, then calls requestList1 once; every pull calls it again. requestList1 exits with a
 * toast when ConmonUtil finds no connection. Otherwise it parses the file immediately and
 * schedules a main-thread step one second later that hides the dialog, stops the refresh header
 * and gives the list to setAdapter1. setAdapter1 creates a fresh HomeAdapter each time and
 * attaches the click handler. HomeAdapter's convert fills each row's name, time and picture.
 */
package com.galrovex.icon.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.galrovex.icon.R;
import com.galrovex.icon.activity.home.FazhanInfoActivity;
import com.galrovex.icon.bean.BiFazhanList;
import com.galrovex.icon.utils.CommonUtils;
import com.galrovex.library.base.BaseFragment;
import com.galrovex.library.utils.ConmonUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class TujianFragment extends BaseFragment {
    private RecyclerView mFragmentHomeList1;
    private RefreshLayout mRefreshLayout;
    private HomeAdapter homeAdapter;
    /**
     * Builds the fragment with an empty arguments bundle.
     */
    public static TujianFragment newInstance(String title) {
        TujianFragment contentFragment = new TujianFragment();
        Bundle bundle = new Bundle();

        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mRefreshLayout = root.findViewById(R.id.refreshLayout);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        // SmartRefreshLayout reads this header height as dp.
        mRefreshLayout.setHeaderHeight(80);

        mFragmentHomeList1 = root.findViewById(R.id.fragment_home_list1);
        // One span makes the grid behave as a vertical list.
        mFragmentHomeList1.setLayoutManager(new GridLayoutManager(mContext, 1));
        mFragmentHomeList1.setItemAnimator(new DefaultItemAnimator());
        mFragmentHomeList1.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mFragmentHomeList1.setNestedScrollingEnabled(false);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestList1(1);
            }
        });
        // There is no paging, so load-more is switched off and only pull-down reloads.
        mRefreshLayout.setEnableLoadMore(false);
        // Loads the list as soon as the view exists.
        requestList1(1);

    }

    private void requestList1(int type) {
        // With no connection the refresh is closed right away, and the current rows remain.
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            mRefreshLayout.finishRefresh();
            return;
        }
        // Both callers pass 1, so the dialog is always shown before loading.
        if (type == 1) {
            showProgress("查询中...");
        }


        // The file is read and parsed synchronously; only applying the result waits.
        String json= CommonUtils.readTextFromSDcard(mContext,"coin.json");
        List<BiFazhanList> mList= JSON.parseArray(json, BiFazhanList.class);

        // After one second the dialog closes, the header stops and the new list is shown, in that
        // order.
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
     * A new adapter is built on every load, so a refresh redraws all rows with the load animation
     * instead of updating them in place.
     */
    private void setAdapter1(List<BiFazhanList> list) {
        homeAdapter = new HomeAdapter(R.layout.yaowen_items, list);
        homeAdapter.openLoadAnimation();
        mFragmentHomeList1.setAdapter(homeAdapter);
        // Returning false means the long press is not consumed.
        homeAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

                return false;
            }
        });
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data.
                startActivity(new Intent(mContext, FazhanInfoActivity.class).putExtra("bean", homeAdapter.getData().get(position)));
            }
        });
    }


    private class HomeAdapter extends BaseItemDraggableAdapter<BiFazhanList, HomeAdapter.MyHolder> {
        public HomeAdapter(int layoutResId,
                           List data) {
            super(layoutResId, data);
        }
        @Override
        protected void convert(HomeAdapter.MyHolder helper,
                               BiFazhanList item) {
            // Adding R.id.layout as a click child routes row taps to the listener set in
            // setAdapter1.
            helper.addOnClickListener(R.id.layout);
            helper.setText(R.id.title, item.getName());
            helper.setText(R.id.time, item.getTime());
            // ic_eletric_fan is shown while the picture loads and stays if loading fails.
            Glide.with(mContext)
                    .load(item.getPic())
                    .placeholder(R.drawable.ic_eletric_fan)
                    .error(R.drawable.ic_eletric_fan)
                    .into(helper.mImage);

        }

        /**
         * Finds R.id.image once per holder so convert can pass it directly to Glide.
         */
        class MyHolder extends BaseViewHolder {
            ImageView mImage;
            public MyHolder(View view) {
                super(view);
                mImage = view.findViewById(R.id.image);
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_tujian;
    }
}
