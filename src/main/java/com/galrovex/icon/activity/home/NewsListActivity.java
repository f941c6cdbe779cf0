/*
 * Shows a paged news list for one category, fetched over HTTP with OkHttpUtils and parsed into
 * YaowenBeans. The category comes from the "Pid" extra and goes into every request. A refresh
 * resets the page counter to 1 and replaces the adapter. Load-more raises the counter, appends the
 * new rows, and steps the counter back if the request fails. A tap on a row's layout child opens
 * NewsInfoActivity with that row's DataBean under "bean".
 */
package com.galrovex.icon.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrovex.icon.R;
import com.galrovex.icon.bean.YaowenBeans;
import com.galrovex.icon.utils.CommonUtils;
import com.galrovex.library.base.BaseActivity;
import com.galrovex.library.net.JsonGenericsSerializator;
import com.galrovex.library.net.OkHttpUtils;
import com.galrovex.library.net.callback.GenericsCallback;
import com.galrovex.library.utils.ConmonUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import okhttp3.Call;

public class NewsListActivity extends BaseActivity {
    private RecyclerView mFragmentHomeList1;
    private SmartRefreshLayout mRefreshLayout;
    private HomeAdapter homeAdapter;
    /**
     * This is the last page requested. A refresh sets it to 1, and load-more raises it before
     * sending and lowers it again on error.
     */
    private int page = 1;
    /**
     * The page size used in the refresh URL.
     */
    private int limit = 10;
    /**
     * Category ids from the "Pid" extra. If the extra is missing it is null, and string
     * concatenation puts the text null into the URL.
     */
    private String pid = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("资讯中心");
        pid = getIntent().getStringExtra("Pid");
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setPrimaryColors(Color.parseColor("#ff0000"));
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setHeaderHeight(80);
        mFragmentHomeList1 = findViewById(R.id.fragment_home_list1);
        mFragmentHomeList1.setLayoutManager(new GridLayoutManager(mContext, 1));
        mFragmentHomeList1.setItemAnimator(new DefaultItemAnimator());
        mFragmentHomeList1.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mFragmentHomeList1.setNestedScrollingEnabled(false);
        // A pull-down calls requestList1, which always starts again from page 1.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestList1(1);
            }
        });
        // Unlike the meeting list, this screen pages, so load-more is enabled and calls loadMore.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore(1);
            }
        });
        // This is the first fetch, made once the list and the refresh layout are set up.
        requestList1(1);
    }

    @Override
    protected void initData() {

    }

    /**
     * Only type 1 shows the progress dialog, and both callers pass 1. When offline it shows a
     * toast, stops the refresh and returns without sending a request.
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
        // The page is reset before the URL is built, so the first page is fetched and later
        // load-more calls count from 1.
        page = 1;
        // The query holds pageNo, pageSize and categoryIds; for example, page 1 and limit 10 give
        // pageNo=1&pageSize=10.
        OkHttpUtils
                .get()
                .url("http://news.17173.com/data/content/list.json?pageNo=" + page + "&pageSize=" + limit + "&categoryIds=" + pid)
                .build()
                .execute(new GenericsCallback<YaowenBeans>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "onError: ====" + e);
                        // Both callbacks stop the refresh animation so the header does not stay
                        // spinning.
                        mRefreshLayout.finishRefresh();
                        if (type == 1) {
                            dismisProgress();
                        }
                    }
                    @Override
                    public void onResponse(YaowenBeans response, int id) {
                        mRefreshLayout.finishRefresh();
                        if (type == 1) {
                            dismisProgress();
                        }
                        // A null data list leaves the current rows in place. A non-null list
                        // builds a new adapter that replaces the old one.
                        if (response.getData() != null) {
                            setAdapter1(response);
                            Log.e("zjy", "onResponse: =====" + new Gson().toJson(response));
                        }
                    }
                });
    }

    /**
     * The offline check, the progress handling and the type flag match requestList1. The
     * difference is that this stops the load-more footer and moves the page counter.
     */
    private void loadMore(final int type) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            mRefreshLayout.finishLoadMore();
            return;
        }
        if (type == 1) {
            showProgress("查询中...");
        }
        // The page goes up before the request. From page 1 this asks for page 2, and on failure
        // page drops back to 1, so the next load-more asks for page 2 again.
        page = page + 1;
        OkHttpUtils
                .get()
                .url("http://news.17173.com/data/content/list.json?pageNo=" + page + "&pageSize=10&categoryIds=" + pid)
                .build()
                .execute(new GenericsCallback<YaowenBeans>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "onError: ====" + e);
                        // Rolling back keeps the counter equal to the last page that actually
                        // loaded.
                        page = page - 1;
                        mRefreshLayout.finishLoadMore();
                        if (type == 1) {
                            dismisProgress();
                        }
                    }

                    @Override
                    public void onResponse(YaowenBeans response, int id) {
                        mRefreshLayout.finishLoadMore();
                        if (type == 1) {
                            dismisProgress();
                        }
                        if (response.getData() != null) {
                            // The adapter can still be null if no refresh has built one, for
                            // example when the first response had no data. In that case this page
                            // becomes the whole list.
                            if (homeAdapter == null) {
                                setAdapter1(response);
                            } else {
                                // The new rows are appended after the current ones, keeping
                                // earlier pages.
                                homeAdapter.addData(response.getData());
                                homeAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * A new adapter and new listeners are made each time, so earlier rows are discarded.
     */
    private void setAdapter1(YaowenBeans data) {
        homeAdapter = new HomeAdapter(R.layout.yaowen_items, data.getData());
        homeAdapter.openLoadAnimation();
        mFragmentHomeList1.setAdapter(homeAdapter);

        homeAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                return false;
            }
        });
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's DataBean goes in as a Serializable extra under "bean".
                startActivity(new Intent(mContext, NewsInfoActivity.class).putExtra("bean",homeAdapter.getData().get(position)));
            }
        });

    }


    private class HomeAdapter extends BaseItemDraggableAdapter<YaowenBeans.DataBean, HomeAdapter.MyHolder> {

        public HomeAdapter(@LayoutRes int layoutResId, @Nullable List<YaowenBeans.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(HomeAdapter.MyHolder holder, YaowenBeans.DataBean s) {
            holder.addOnClickListener(R.id.layout);
            holder.setText(R.id.title, s.getTitle());
            // CommonUtils.longtoDate turns the numeric publish time into the text shown in the
            // row.
            holder.setText(R.id.time, CommonUtils.longtoDate(s.getPublishTime()));
            Glide.with(mContext).load("https:"+s.getContentFirstImg()).placeholder(R.drawable.ic_eletric_fan).error(R.drawable.ic_eletric_fan).into(holder.mImage);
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
