/*
 * Shows meetings loaded from a local file named "meet.json", which fastjson parses into MeetBean
 * objects. The first three entries feed an auto-rotating image banner, and every later entry
 * becomes a row in a single-column RecyclerView; tapping a banner image or a row opens
 * MeetingInfoActivity with that bean. Loading runs once from initWidget and again on each
 * pull-to-refresh. After a fixed one-second delay on the main thread, the progress dialog and the
 * refresh indicator are dismissed and a new adapter replaces the old one.
 */
package com.galrovex.icon.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.galrovex.icon.R;
import com.galrovex.icon.activity.home.MeetingInfoActivity;
import com.galrovex.icon.bean.MeetBean;
import com.galrovex.icon.utils.CommonUtils;
import com.galrovex.library.base.BaseFragment;
import com.galrovex.library.utils.BannerImageLoader;
import com.galrovex.library.utils.ConmonUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentMeet extends BaseFragment {
    private RefreshLayout mRefreshLayout;
    private RecyclerView mFragmentHomeList1;
    private Banner mBanner;

    public static Fragment newInstance(String type) {
        Bundle args = new Bundle();
        Fragment fragment = new FragmentMeet();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_meet;
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mBanner = root.findViewById(R.id.banner);
        mRefreshLayout = root.findViewById(R.id.refreshLayout);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setHeaderHeight(80);
        mFragmentHomeList1 = root.findViewById(R.id.fragment_home_list1);
        // A GridLayoutManager with a span count of 1 lays the rows out as one vertical column.
        mFragmentHomeList1.setLayoutManager(new GridLayoutManager(mContext, 1));
        mFragmentHomeList1.setItemAnimator(new DefaultItemAnimator());
        mFragmentHomeList1.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // With nested scrolling off, the list does not take part in the surrounding nested scroll.
        mFragmentHomeList1.setNestedScrollingEnabled(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestList1(1);
            }
        });
        // Load-more is disabled, so only pull-to-refresh calls requestList1 again, and it always
        // passes page 1.
        mRefreshLayout.setEnableLoadMore(false);
        // The first load runs after the refresh listener is set.
        requestList1(1);
    }

    private void requestList1(int page) {
        // When there is no connection, the method shows a toast and ends any running refresh, then
        // returns before any progress dialog is shown.
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            mRefreshLayout.finishRefresh();
            return;
        }
        if (page == 1) showProgress("查询中...");
        String result = CommonUtils.readTextFromSDcard(mContext, "meet.json");
        List<MeetBean> mList = JSON.parseArray(result, MeetBean.class);
        List<MeetBean> mNewList = new ArrayList<>();
        List<String> imageUrls = new ArrayList<>();
        // mList needs at least three entries, or get(i) throws here before the banner is built;
        // for example, a file with two entries fails at i = 2.
        for (int i = 0; i < 3; i++) {
            imageUrls.add(mList.get(i).getGroupChatImg());
        }
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setImageLoader(new BannerImageLoader());
        mBanner.setImages(imageUrls);
        mBanner.setDelayTime(3000);
        mBanner.start();
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The banner position is used directly as an index into mList, so it can only
                // reach entries 0 to 2, the same entries whose images were loaded.
                startActivity(new Intent(mContext, MeetingInfoActivity.class).putExtra("bean", mList.get(position)));
            }
        });
        // The list starts at index 3, after the banner's entries. With 10 entries it shows 7 items.
        for (int i = 3; i < mList.size(); i++) {
            mNewList.add(mList.get(i));
        }
        // The delayed runnable keeps mNewList alive and applies it one second later, so the
        // progress dialog stays up at least that long.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismisProgress();
                mRefreshLayout.finishRefresh();
                setAdapter1(mNewList);
            }
        }, 1000);
    }

    private void setAdapter1(List<MeetBean> list) {
        // Each call builds a new adapter, so a refresh replaces the list instead of appending to
        // it.
        HomeAdapter homeAdapter = new HomeAdapter(R.layout.fragment_meeting_items, list);
        homeAdapter.openLoadAnimation();
        mFragmentHomeList1.setAdapter(homeAdapter);
        homeAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only R.id.layout is registered in convert, so only taps on that child arrive
                // here. Position indexes the adapter data, so position 0 is mList entry 3.
                startActivity(new Intent(mContext, MeetingInfoActivity.class).putExtra("bean", homeAdapter.getData().get(position)));
            }
        });
    }

    /**
     * The adapter is typed with MyHolder so that convert can reach the cached ImageView directly.
     */
    private class HomeAdapter extends BaseItemDraggableAdapter<MeetBean, HomeAdapter.MyHolder> {
        public HomeAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(MyHolder helper, MeetBean item) {
            // Registers only R.id.layout, so only that child reaches onItemChildClick.
            helper.addOnClickListener(R.id.layout);
            helper.setText(R.id.title, item.getData().getName());
            // Province and city are joined with no separator.
            helper.setText(R.id.address, item.getData().getProvince() + item.getData().getCity());
            // Begin and end are joined with a dash; for example, "9:00" and "11:00" show as
            // "9:00-11:00".
            helper.setText(R.id.time, item.getData().getBegin() + "-" + item.getData().getEnd());
            // When the group chat image is loading or fails, the fan drawable shows.
            Glide.with(mContext).load(item.getGroupChatImg())
                    .placeholder(R.drawable.ic_eletric_fan)
                    .error(R.drawable.ic_eletric_fan)
                    .into(helper.mImage);

        }

        /**
         * Looks up the image view once when the holder is created, so convert does not search for
         * it on each bind.
         */
        class MyHolder extends BaseViewHolder {
            ImageView mImage;

            public MyHolder(View view) {
                super(view);
                mImage = view.findViewById(R.id.image);
            }
        }
    }

}
