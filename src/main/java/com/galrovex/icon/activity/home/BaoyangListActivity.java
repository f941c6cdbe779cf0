/*
 * Pages product search results from a remote API into a single-column list, with pull-to-refresh
 * and load-more. The search term is the intent "title". Tapping a row opens ProductInfoActivity
 * with that product's tao_id. requestData fetches page 1 (20 results, sort=new) and replaces the
 * adapter. loadData fetches the next page and appends it to the existing adapter. Both share the
 * page field and parse the response into a TuijianBean through OkHttpUtils and a JSON
 * GenericsCallback. requestData resets page to 1. loadData increments it before its request and
 * decrements it on error.
 */
package com.galrovex.icon.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrovex.icon.R;
import com.galrovex.icon.bean.TuijianBean;
import com.galrovex.library.base.BaseActivity;
import com.galrovex.library.net.JsonGenericsSerializator;
import com.galrovex.library.net.OkHttpUtils;
import com.galrovex.library.net.callback.GenericsCallback;
import com.galrovex.library.utils.ConmonUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import okhttp3.Call;

public class BaoyangListActivity extends BaseActivity {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mDataList;
    private String title;
    /**
     * This is the last page asked for by load-more. requestData sends page=1 and resets this field
     * to it.
     */
    private int page = 1;
    private SearchHomeAdapter searchHomeAdapter;

    @Override
    protected void initView() {
        super.initView();
        // The title is both the screen title and the q value appended unchanged to every request
        // URL.
        title = getIntent().getStringExtra("title");
        setTitle(title);

        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setPrimaryColors(Color.parseColor("#ff0000"));
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setHeaderHeight(80f);
        // With load-more on, a pull at the bottom calls loadData, which opens its own progress
        // dialog because it is passed type 1.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestData(1);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadData(1);
            }
        });
        mDataList = findViewById(R.id.data_list);
        mDataList.setLayoutManager(new GridLayoutManager(mContext, 1));
        mDataList.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the list does not dispatch nested scroll events to the
        // refresh layout.
        mDataList.setNestedScrollingEnabled(false);
        requestData(1);

    }

    /**
     * Type 1 controls whether the progress dialog is shown and later dismissed; every caller here
     * passes 1.
     */
    private void requestData(final int type) {
        // Offline, it only toasts and closes the refresh header, so the list keeps what it already
        // shows.
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            mRefreshLayout.finishRefresh();
            return;
        }
        if (type == 1) {
            showProgress("查询中...");
        }
        // Resetting page here means that after a refresh the next load-more asks for page 2,
        // however far paging had gone before.
        page = 1;
        String api = "https://api.zhetaoke.com:10003/api/api_quanwang.ashx?appkey=YOUR_APP_KEY&page=1&page_size=20&sort=new&q=" + title;
        OkHttpUtils.get().url(api).build().execute(new GenericsCallback<TuijianBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (type == 1) {
                    dismisProgress();
                }
                // On error only the dialog and refresh header close; the current adapter and its
                // rows stay as they were.
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(TuijianBean response, int id) {
                if (type == 1) {
                    dismisProgress();
                }
                mRefreshLayout.finishRefresh();
                // A new adapter replaces the old one, so pages appended earlier by loadData are
                // dropped.
                setSearchAdapter(response.getContent());
            }
        });
    }

    /**
     * Appends the next page to the list. The page field it changes is also reset by requestData.
     */
    private void loadData(final int type) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            // finishLoadMore is called instead of finishRefresh because the footer opened by
            // load-more is the indicator to close.
            mRefreshLayout.finishLoadMore();
            return;
        }
        if (type == 1) {
            showProgress("查询中...");
        }
        // page is incremented before the request and rolled back on error, so a retry asks for
        // the same page.
        page++;
        // Example: after requestData, page is 1, so the first load-more sends page=2. If that
        // fails, page goes back to 1 and the next attempt sends page=2 again.
        String api = "https://api.zhetaoke.com:10003/api/api_quanwang.ashx?appkey=YOUR_APP_KEY&page=" + page + "&page_size=20&sort=new&q=" + title;
        OkHttpUtils.get().url(api).build().execute(new GenericsCallback<TuijianBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (type == 1) {
                    dismisProgress();
                }
                page--;
                mRefreshLayout.finishLoadMore();
                // The exception is only logged; the user sees no message.
                Log.e("zju", "onError: ====" + e);
            }

            @Override
            public void onResponse(TuijianBean response, int id) {
                if (type == 1) {
                    dismisProgress();
                }
                mRefreshLayout.finishLoadMore();
                // Appends to the adapter made by setSearchAdapter, or makes it when the first load
                // failed.
                if (searchHomeAdapter == null) {
                    setSearchAdapter(response.getContent());
                } else {
                    // addData appends the new page to the adapter's current list, so list
                    // positions keep counting on from earlier pages.
                    searchHomeAdapter.addData(response.getContent());
                }
            }
        });


    }

    /**
     * Builds a new SearchHomeAdapter over list and installs it. This is called for page 1 and by
     * loadData when no adapter exists yet.
     */
    private void setSearchAdapter(List<TuijianBean.ContentBean> list) {
        searchHomeAdapter = new SearchHomeAdapter(R.layout.fragment_home_tuijian_heng_items, list);
        searchHomeAdapter.openLoadAnimation();
        mDataList.setAdapter(searchHomeAdapter);
        searchHomeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data, including appended pages. The "type"
                // extra is always sent as an empty string.
                startActivity(new Intent(mContext, ProductInfoActivity.class).putExtra("tao_id", searchHomeAdapter.getData().get(position).getTao_id())
                        .putExtra("type", ""));
            }
        });
    }

    /**
     * Binds each TuijianBean.ContentBean to a row. MyHolder caches the struck-through text view.
     */
    private class SearchHomeAdapter extends BaseItemDraggableAdapter<TuijianBean.ContentBean, SearchHomeAdapter.MyHolder> {

        public SearchHomeAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }


        @Override
        protected void convert(MyHolder holder, TuijianBean.ContentBean item) {
            // Registering items_layout routes taps to the child click listener set in
            // setSearchAdapter.
            holder.addOnClickListener(R.id.items_layout);
            holder.setText(R.id.fg_home_items_name, item.getTitle());
            holder.setText(R.id.fg_home_items_price, "¥ " + item.getQuanhou_jiage());
            holder.setText(R.id.fg_home_items_number, "已售:" + item.getSellCount());
            holder.setText(R.id.fg_home_items_quan, item.getCoupon_info_money() + "元券");
            // setFlags replaces the paint's whole flag set with strike-through plus anti-alias.
            // This runs on every bind, so a recycled row keeps the same look.
            holder.yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // The struck-through line shows the value of getSize after its label.
            holder.yuanjia.setText("原价:" + item.getSize());
            // The image view is looked up by id on each bind. Glide center-crops it, skips the
            // animation, caches all versions on disk and shows cpic while loading and on error.
            Glide.with(mContext).load(item.getPict_url()).skipMemoryCache(false).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).placeholder(R.drawable.cpic).error(R.drawable.cpic).into((ImageView) holder.convertView.findViewById(R.id.fg_home_items_img));
        }

        class MyHolder extends BaseViewHolder {
            TextView yuanjia;

            public MyHolder(View view) {
                super(view);
                yuanjia = view.findViewById(R.id.fg_home_items_yuanjia);
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_baoyang_list;
    }
}
