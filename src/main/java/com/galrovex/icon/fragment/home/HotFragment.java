/*
 * Shows a single-column list read from the local file diao.json. Each row shows two name parts, a
 * market, a price and a change value, and the list reloads on pull-to-refresh. initWidget sets up
 * the refresh layout and calls requestData once; each pull calls it again. requestData returns
 * early with a toast when ConmonUtil reports no connection. Otherwise it parses the file and, one
 * second later on the main thread, ends the progress and refresh and calls setAdapter. setAdapter
 * sets up the RecyclerView and installs a new ListHomeAdapter, whose convert fills the text fields
 * and colours the change label by its type.
 */
package com.galrovex.icon.fragment.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.galrovex.icon.R;
import com.galrovex.icon.bean.ZhangList;
import com.galrovex.icon.utils.CommonUtils;
import com.galrovex.library.base.BaseFragment;
import com.galrovex.library.utils.ConmonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class HotFragment extends BaseFragment {
    private RecyclerView mDataRecyclerview;
    private RefreshLayout refreshLayout;
    private ListHomeAdapter listHomeAdapter;

    /**
     * Builds the fragment with an empty arguments bundle.
     */
    public static HotFragment newInstance(String title) {
        HotFragment contentFragment = new HotFragment();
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

        refreshLayout = root.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setHeaderHeight(80);
        // Paging is not used here, so only pull-down refresh is active.
        refreshLayout.setEnableLoadMore(false);
        mDataRecyclerview = root.findViewById(R.id.include_recyclerview);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(1);
            }
        });
        // Loads the list once when the view is created.
        requestData(1);

    }

    /**
     * type decides whether the progress dialog is shown and later hidden. Both the first load and
     * every pull pass 1.
     */
    private void requestData(final int type) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            // Ending the refresh here stops the header from spinning when the load is skipped.
            refreshLayout.finishRefresh();
            return;
        }
        if (type == 1) {
            showProgress("查询中...");
        }
        // Parsing runs right away on the calling thread. mList is final so the delayed runnable
        // can capture it.
        String json= CommonUtils.readTextFromSDcard(mContext,"diao.json");
        final List<ZhangList> mList= JSON.parseArray(json,ZhangList.class);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Hiding the dialog only for type 1 matches the show above, so a call with any
                // other type loads without a dialog.
                if (type == 1) {
                    dismisProgress();
                }
                refreshLayout.finishRefresh();
                setAdapter(mList);
            }
        }, 1000);
    }

    private void setAdapter(List<ZhangList> list) {
        listHomeAdapter = new ListHomeAdapter(R.layout.item_tabs_hq, list);
        listHomeAdapter.openLoadAnimation();
        // The layout manager, animator and overscroll mode are set again on every load, not once
        // in initWidget. A GridLayoutManager with a span count of 1 acts as a vertical list.
        mDataRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 1));
        mDataRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mDataRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Each load installs a new adapter, replacing every row and replaying the load animation.
        mDataRecyclerview.setAdapter(listHomeAdapter);
        listHomeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view,
                                         int position) {

            }
        });

    }

    private class ListHomeAdapter extends BaseQuickAdapter<ZhangList, ListHomeAdapter.MyHolder> {
        public ListHomeAdapter(int layoutResId,
                               List data) {
            super(layoutResId, data);
        }
        @Override
        protected void convert(ListHomeAdapter.MyHolder helper,
                               ZhangList item) {
            // Registers R.id.layout so taps on it reach the item-child click listener.
            helper.addOnClickListener(R.id.layout);
            // The denominator gets a leading slash, so numerator "A" and denominator "B" display
            // as "A" and "/B".
            helper.setText(R.id.tvTitle, item.getCoinNumerator())
                    .setText(R.id.tvCoinDenominator,"/"+ item.getCoinDenominator())
                    .setText(R.id.tvMarket,  item.getMarket())
                    .setText(R.id.tvPrice,  item.getPrice());

            helper.setText(R.id.tvChange, item.getChangeValue());
            // Only the exact string "1" selects the green background; every other value gets red.
            if(item.getChangeType().equals("1")){
                helper.setBackgroundRes(R.id.tvChange, R.drawable.bg_green);
            }else {
                helper.setBackgroundRes(R.id.tvChange, R.drawable.bg_red);
            }

        }

        /**
         * Adds no fields; convert reaches every view through the holder's setText and
         * setBackgroundRes helpers.
         */
        class MyHolder extends BaseViewHolder {


            public MyHolder(View view) {
                super(view);

            }
        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_hot;
    }
}
