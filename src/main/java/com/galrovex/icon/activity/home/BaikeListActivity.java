/*
 * Lists the BaikeList entries from a local "knowledge.json" file in a single-column RecyclerView
 * with pull-to-refresh. Tapping a row opens BaikeInfoActivity with that entry. requestList1 checks
 * connectivity, then reads and parses the file with fastjson. After a 1 s delay on the main looper
 * it closes the dialog, ends the refresh and calls setAdapter1, which builds a new adapter. Each
 * refresh repeats the whole path and replaces the adapter instead of updating it. The "title"
 * extra is used only as the screen title.
 */
package com.galrovex.icon.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.galrovex.icon.R;
import com.galrovex.icon.bean.BaikeList;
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

public class BaikeListActivity extends BaseActivity {
    private RefreshLayout mRefreshLayout;
    private RecyclerView mFragmentHomeList1;
    private HomeAdapter homeAdapter;
    private String title;
    @Override
    protected void initView() {
        super.initView();
        title= getIntent().getStringExtra("title");
        setTitle(title);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRefreshLayout.setPrimaryColors(Color.parseColor("#ff0000"));
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setHeaderHeight(80f);
        mFragmentHomeList1 = findViewById(R.id.fragment_home_list1);
        // A GridLayoutManager with span count 1 lays the rows out as a single column.
        mFragmentHomeList1.setLayoutManager(new GridLayoutManager(mContext,1));
        mFragmentHomeList1.setItemAnimator(new DefaultItemAnimator());
        mFragmentHomeList1.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // With nested scrolling off, the RecyclerView does not dispatch nested scroll events to
        // its parent.
        mFragmentHomeList1.setNestedScrollingEnabled(false);
        // Each pull calls requestList1(1), which also opens the progress dialog on top of the
        // refresh header.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestList1(1);
            }
        });

        // Load-more is off because the whole file is shown in one pass.
        mRefreshLayout.setEnableLoadMore(false);
        requestList1(1);
    }
    private void requestList1(final int type) {
        // The data comes from a local file, yet the request still stops when no connection is
        // reported. finishRefresh is called so that a header opened by a pull does not stay open.
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            mRefreshLayout.finishRefresh();
            return;
        }
        if (type==1){
            showProgress("查询中...");
        }
        // The file is read and parsed on the calling thread before the delay starts. mList is
        // final so the runnable can capture it.
        String json = CommonUtils.readTextFromSDcard(mContext,"knowledge.json");
        final List<BaikeList> mList = JSON.parseArray(json,BaikeList.class);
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
     * Each call creates a new HomeAdapter over list and installs it, and the click listeners are
     * attached to that new adapter.
     */
    private void setAdapter1(List<BaikeList> list) {
        homeAdapter=new HomeAdapter(R.layout.yaowen_items,list);
        homeAdapter.openLoadAnimation();
        mFragmentHomeList1.setAdapter(homeAdapter);
        homeAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning false leaves the long click unconsumed, so it has no effect here.
                return false;
            }
        });
        // Taps on the child registered in convert open BaikeInfoActivity with the entry as the
        // "bean" extra, which that activity reads in initView.
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data.
                startActivity(new Intent(mContext,BaikeInfoActivity.class).putExtra("bean", homeAdapter.getData().get(position)));
            }
        });
    }
    /**
     * Binds each BaikeList to a row. Rows are created with MyHolder so the image view is looked up
     * once per inflated row.
     */
    private class HomeAdapter extends BaseItemDraggableAdapter<BaikeList, HomeAdapter.MyHolder> {

        public HomeAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }


        @Override
        protected void convert(MyHolder holder, BaikeList item) {

            // Registering R.id.layout routes taps to the child click listener set in setAdapter1.
            // Without it, no row click would open the detail screen.
            holder.addOnClickListener(R.id.layout);
            holder.setText(R.id.title,item.getTitle());
            holder.setText(R.id.time,item.getTime());
            //绑定图标
            Glide.with(mContext).load(item.getPic()).placeholder(R.drawable.ic_eletric_fan).error(R.drawable.ic_eletric_fan).into(holder.mImage);
        }
        /**
         * Caches the row's image view, which convert loads the entry's picture into with Glide,
         * using ic_eletric_fan as the placeholder and error image.
         */
        class MyHolder extends BaseViewHolder {
            ImageView mImage;

            public MyHolder(View view) {
                super(view);
                mImage=view.findViewById(R.id.image);
            }
        }
    }
    /**
     * All setup happens in initView, so nothing is done here.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_baike_list;
    }
}
