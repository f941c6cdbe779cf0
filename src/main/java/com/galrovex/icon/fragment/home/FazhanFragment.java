/*
 * Shows a single-column list of entries parsed from the local text file knowledge.json, and opens
 * a detail screen when a row is tapped. initWidget sets up the pull-to-refresh layout and the
 * RecyclerView, then calls requestList1 once; every later pull calls it again. requestList1 stops
 * early when ConmonUtil reports no connection. Otherwise it reads and parses the file at once,
 * then posts a step one second later on the main thread that hides the progress dialog, ends the
 * refresh animation and passes the list to setAdapter1. setAdapter1 builds a new HomeAdapter each
 * time and wires the row tap that starts BaikeInfoActivity.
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
import com.galrovex.icon.activity.home.BaikeInfoActivity;
import com.galrovex.icon.bean.BaikeList;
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

public class FazhanFragment extends BaseFragment {
    private RecyclerView mFragmentHomeList1;
    private RefreshLayout mRefreshLayout;
    private HomeAdapter homeAdapter;
    /**
     * Builds the fragment with an empty arguments bundle.
     */
    public static FazhanFragment newInstance(String title) {
        FazhanFragment contentFragment = new FazhanFragment();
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
        // SmartRefreshLayout takes this height in dp.
        mRefreshLayout.setHeaderHeight(80);

        mFragmentHomeList1 = root.findViewById(R.id.fragment_home_list1);
        // A GridLayoutManager with a span count of 1 lays rows out like a plain vertical list.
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
        // The list has no paging, so only pull-down refresh is enabled.
        mRefreshLayout.setEnableLoadMore(false);
        // Loads the list once when the view is created, without waiting for a pull.
        requestList1(1);

    }

    private void requestList1(int type) {
        // Without a connection the refresh is finished at once so the header stops spinning, and
        // the rows already shown stay as they were.
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            mRefreshLayout.finishRefresh();
            return;
        }
        // Both callers pass 1, so the progress dialog always appears before loading.
        if (type == 1) {
            showProgress("查询中...");
        }


        // The file is read and parsed on the calling thread; only the display step below is
        // delayed.
        String json= CommonUtils.readTextFromSDcard(mContext,"knowledge.json");
        List<BaikeList> mList= JSON.parseArray(json,BaikeList.class);

        // The one-second delay keeps the dialog and refresh header on screen before the rows
        // appear.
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
     * A new adapter replaces the old one on every load, so a refresh rebuilds every row and
     * replays the load animation instead of updating rows in place.
     */
    private void setAdapter1(List<BaikeList> list) {
        homeAdapter = new HomeAdapter(R.layout.yaowen_items, list);
        homeAdapter.openLoadAnimation();
        mFragmentHomeList1.setAdapter(homeAdapter);
        // Returning false leaves the long press unconsumed.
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
                startActivity(new Intent(mContext, BaikeInfoActivity.class).putExtra("bean", homeAdapter.getData().get(position)));
            }
        });
    }


    private class HomeAdapter extends BaseItemDraggableAdapter<BaikeList, HomeAdapter.MyHolder> {
        public HomeAdapter(int layoutResId,
                           List data) {
            super(layoutResId, data);
        }
        @Override
        protected void convert(HomeAdapter.MyHolder helper,
                               BaikeList item) {
            // Registering R.id.layout here is what sends row taps to the item-child click listener
            // set in setAdapter1.
            helper.addOnClickListener(R.id.layout);
            helper.setText(R.id.title, item.getTitle());
            helper.setText(R.id.time, item.getTime());
            // Glide shows ic_eletric_fan while the picture loads and also when loading fails.
            Glide.with(mContext)
                    .load(item.getPic())
                    .placeholder(R.drawable.ic_eletric_fan)
                    .error(R.drawable.ic_eletric_fan)
                    .into(helper.mImage);

        }

        /**
         * Looks up R.id.image once per holder so convert can hand the view straight to Glide.
         */
        class MyHolder extends BaseViewHolder {
            ImageView  mImage;
            public MyHolder(View view) {
                super(view);
                mImage = view.findViewById(R.id.image);
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_fazhan;
    }
}
