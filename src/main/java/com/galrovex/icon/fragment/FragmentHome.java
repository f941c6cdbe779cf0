/*
 * Builds the home screen: an optional ad dialog, a banner, a row of shortcut links, six featured
 * tiles and a news list, where each tap opens another activity. initWidget binds the views and
 * then starts two loads. requestList parses coin.json into mList and fills the six tiles.
 * requestList1 parses gubinews.json into a fresh adapter for the list. Both parse at once but
 * apply their results one second later on the main thread, closing the progress indicator there;
 * pull-to-refresh repeats both loads, and onClick reads mList by fixed index to open a tile's
 * detail screen.
 */
package com.galrovex.icon.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.galrovex.icon.R;
import com.galrovex.icon.activity.home.BaikeListActivity;
import com.galrovex.icon.activity.home.BannerInfoActivity;
import com.galrovex.icon.activity.home.FazhanActivity;
import com.galrovex.icon.activity.home.FazhanInfoActivity;
import com.galrovex.icon.activity.home.GameListsActivity;
import com.galrovex.icon.activity.home.MeetingActivity;
import com.galrovex.icon.activity.home.NewsActivity;
import com.galrovex.icon.activity.home.NewsInfoActivity;
import com.galrovex.icon.activity.home.YaowenActivity;
import com.galrovex.icon.bean.BiFazhanList;
import com.galrovex.icon.bean.HotListBean;
import com.galrovex.icon.utils.CommonUtils;
import com.galrovex.library.activity.web.H5Activity;
import com.galrovex.library.base.BaseFragment;
import com.galrovex.library.tools.dialog.DialogUtils;
import com.galrovex.library.utils.ConmonUtil;
import com.galrovex.library.utils.Validate;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentHome extends BaseFragment implements View.OnClickListener {
    private ImageView banner;
    private List<Integer> images = new ArrayList<>();
    private RecyclerView mFragmentHomeList1;
    private TextView mSeeMore1;
    private SmartRefreshLayout mRefreshLayout;
    private ImageView mQiandao;
    /**
     * Ad settings are read from Hawk storage once, when the fragment object is constructed, so
     * later changes to the stored values reach only new instances of this fragment.
     */
    private String ad_go_type = Hawk.get("ad_go_type");
    private String ad_status = Hawk.get("ad_status");
    private String ad_url = Hawk.get("ad_url");
    private String ad_img_url = Hawk.get("ad_img_url");
    private LinearLayout mFazhan;
    private TextView mOne;
    private TextView mThree;
    private TextView mTwo;
    private TextView mFour;
    private TextView mFive;
    private LinearLayout mA1;
    private ImageView mImg1;
    private TextView mName1;
    private LinearLayout mA2;
    private ImageView mImg2;
    private TextView mName2;
    private LinearLayout mA3;
    private ImageView mImg3;
    private TextView mName3;
    private LinearLayout mA6;
    private ImageView mImg6;
    private TextView mName6;
    private LinearLayout mA5;
    private ImageView mImg5;
    private TextView mName5;
    private LinearLayout mA4;
    private ImageView mImg4;
    private TextView mName4;
    /**
     * Featured entries parsed from coin.json; it starts empty and each requestList call replaces
     * it wholesale, while the tiles and onClick both read it by fixed index 0 to 5.
     */
    private List<BiFazhanList> mList=new ArrayList<>();


    /**
     * Returns a fragment with an empty argument bundle; arg is not put into it.
     */
    public static FragmentHome newInstance(String arg) {
        Bundle bundle = new Bundle();
        FragmentHome fragment = new FragmentHome();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        //检测广告弹窗逻辑
        if (Validate.noNull(ad_go_type)&&ad_go_type.equals("1")&&ad_status.equals("1")){
            showAdForm();
        }
        mRefreshLayout = view.findViewById(R.id.refreshLayout);

        mQiandao = view.findViewById(R.id.qiandao);
        mQiandao.setOnClickListener(this);
        mRefreshLayout.setPrimaryColors(Color.parseColor("#ff0000"));
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefreshLayout.setHeaderHeight(80);
        mFragmentHomeList1 = view.findViewById(R.id.fragment_home_list1);
        // A one-column GridLayoutManager lays the news out as a plain vertical list.
        mFragmentHomeList1.setLayoutManager(new GridLayoutManager(mContext, 1));
        mFragmentHomeList1.setItemAnimator(new DefaultItemAnimator());
        mFragmentHomeList1.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mFragmentHomeList1.setNestedScrollingEnabled(false);
        mSeeMore1 = view.findViewById(R.id.seeMore1);
        mSeeMore1.setOnClickListener(this);

        mFazhan = view.findViewById(R.id.fazhan);
        // The tile block stays hidden until requestList's callback has filled all six tiles, so
        // taps on a1 to a6 cannot reach the initially empty mList.
        mFazhan.setVisibility(View.GONE);

        mOne = view.findViewById(R.id.one);
        mOne.setOnClickListener(this);
        mThree = view.findViewById(R.id.three);
        mThree.setOnClickListener(this);
        mTwo = view.findViewById(R.id.two);
        mTwo.setOnClickListener(this);
        mFour = view.findViewById(R.id.four);
        mFour.setOnClickListener(this);
        mFive = view.findViewById(R.id.five);
        mFive.setOnClickListener(this);
        mA1 = view.findViewById(R.id.a1);
        mImg1 = view.findViewById(R.id.img1);
        mName1 = view.findViewById(R.id.name1);
        mA2 = view.findViewById(R.id.a2);
        mImg2 = view.findViewById(R.id.img2);
        mName2 = view.findViewById(R.id.name2);
        mA3 = view.findViewById(R.id.a3);
        mImg3 = view.findViewById(R.id.img3);
        mName3 = view.findViewById(R.id.name3);
        mA6 = view.findViewById(R.id.a6);
        mImg6 = view.findViewById(R.id.img6);
        mName6 = view.findViewById(R.id.name6);
        mA5 = view.findViewById(R.id.a5);
        mImg5 = view.findViewById(R.id.img5);
        mName5 = view.findViewById(R.id.name5);
        mA4 = view.findViewById(R.id.a4);
        mImg4 = view.findViewById(R.id.img4);
        mName4 = view.findViewById(R.id.name4);
        mA1.setOnClickListener(this);
        mA2.setOnClickListener(this);
        mA3.setOnClickListener(this);
        mA4.setOnClickListener(this);
        mA5.setOnClickListener(this);
        mA6.setOnClickListener(this);


        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both loads rerun; only requestList1 stops the refresh header, either in its
                // delayed callback or on its no-network branch.
                requestList(1);
                requestList1(1);
            }
        });

        initBanner(view);
        requestList(1);
        requestList1(1);
    }



    /**
     * Loads the six featured entries; an index of 1 is the only case that shows the progress
     * indicator, and every call in this class passes 1. Without a connection it shows a toast and
     * leaves mList and the tiles unchanged. mList is replaced immediately, before the one-second
     * delay, so a tile tapped in that gap already reads the new entry.
     */
    private void requestList(int index) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            return;
        }
        if (index == 1) {
            showProgress("查询中...");
        }
        // Reading and parsing happen synchronously on the calling thread; only the view updates
        // are delayed.
        String json = CommonUtils.readTextFromSDcard(mContext, "coin.json");
        mList = JSON.parseArray(json, BiFazhanList.class);
        // Posted to the main looper so views may be touched; the 1000 ms delay keeps the progress
        // indicator up for about one second before the tiles change.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Glide refuses to load for a screen destroyed within the second.
                if (!isAdded()) {
                    return;
                }
                dismisProgress();
                // Tile i, from 1 to 6, gets the name and picture of mList.get(i - 1), so the
                // parsed list must hold at least six entries or get throws
                // IndexOutOfBoundsException inside this callback.
                mName1.setText(mList.get(0).getName());
                // Each tile image uses both memory and disk caches at high priority, with headimg
                // shown while loading and on failure.
                Glide.with(mContext)
                        .load(mList.get(0).getPic())
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.headimg)
                        .error(R.drawable.headimg)
                        .into(mImg1);
                mName2.setText(mList.get(1).getName());
                Glide.with(mContext)
                        .load(mList.get(1).getPic())
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.headimg)
                        .error(R.drawable.headimg)
                        .into(mImg2);
                mName3.setText(mList.get(2).getName());
                Glide.with(mContext)
                        .load(mList.get(2).getPic())
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.headimg)
                        .error(R.drawable.headimg)
                        .into(mImg3);
                mName4.setText(mList.get(3).getName());
                Glide.with(mContext)
                        .load(mList.get(3).getPic())
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.headimg)
                        .error(R.drawable.headimg)
                        .into(mImg4);
                mName5.setText(mList.get(4).getName());
                Glide.with(mContext)
                        .load(mList.get(4).getPic())
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.headimg)
                        .error(R.drawable.headimg)
                        .into(mImg5);
                mName6.setText(mList.get(5).getName());
                Glide.with(mContext)
                        .load(mList.get(5).getPic())
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.headimg)
                        .error(R.drawable.headimg)
                        .into(mImg6);
                // Revealed only after all six tiles are filled, which is what makes the a1 to a6
                // taps reach a full mList.
                mFazhan.setVisibility(View.VISIBLE);
            }
        }, 1000);
    }

    /**
     * Loads the news list the same way requestList loads the tiles, but also stops the refresh
     * header, both on the no-network path and in the delayed callback, which hands the parsed list
     * to a new adapter.
     */
    private void requestList1(int index) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            mRefreshLayout.finishRefresh();
            return;
        }
        if (index == 1) {
            showProgress("查询中...");
        }
        String json = CommonUtils.readTextFromSDcard(mContext, "gubinews.json");
        // A local list captured by the runnable, so a later refresh cannot swap in its own list
        // before this one is shown.
        List<HotListBean> newsList = JSON.parseArray(json, HotListBean.class);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismisProgress();
                mRefreshLayout.finishRefresh();//刷新
                setAdapter1(newsList);
            }
        }, 1000);
    }


    /**
     * Builds a fresh adapter on every load and replaces the previous one, so the list shows
     * exactly the latest parsed items, with the adapter's load animation.
     */
    private void setAdapter1(List<HotListBean> list) {
        HomeAdapter homeAdapter = new HomeAdapter(R.layout.yaowen_items, list);
        homeAdapter.openLoadAnimation();
        mFragmentHomeList1.setAdapter(homeAdapter);
        homeAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Fires for the child R.id.layout registered in convert.
                startActivity(new Intent(mContext, NewsInfoActivity.class).putExtra("bean", homeAdapter.getData().get(position)));
            }
        });


    }

    /**
     * Wires the banner image at R.id.vp to open BannerInfoActivity; no image or data is set on it
     * here.
     */
    private void initBanner(View view) {
        banner = view.findViewById(R.id.vp);
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, BannerInfoActivity.class));
            }
        });
    }



    /**
     * Routes taps by view id: the shortcut texts and the qiandao image open list screens, some
     * passing a title extra, and tiles a1 to a6 open FazhanInfoActivity with the mList entry at
     * the matching position, from a1 at index 0 to a6 at index 5.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.seeMore1:
                // seeMore1 and two both open YaowenActivity; only the title extra differs.
                startActivity(new Intent(mContext, YaowenActivity.class).putExtra("title", "币达人热文"));
                break;
            case R.id.qiandao:
                startActivity(new Intent(mContext, NewsActivity.class));
                break;
            case R.id.two:
                startActivity(new Intent(mContext, YaowenActivity.class).putExtra("title", "币达人要闻"));
                break;
            case R.id.one:
                startActivity(new Intent(mContext, FazhanActivity.class));
                break;
            case R.id.three:
                startActivity(new Intent(mContext, BaikeListActivity.class).putExtra("title", "币达人百科"));
                break;
            case R.id.four:
                startActivity(new Intent(mContext, MeetingActivity.class));
                break;
            case R.id.five:
                startActivity(new Intent(mContext, GameListsActivity.class));
                break;
            case R.id.a1:
                startActivity(new Intent(mContext, FazhanInfoActivity.class).putExtra("bean",mList.get(0)));
                break;
            case R.id.a2:
                startActivity(new Intent(mContext, FazhanInfoActivity.class).putExtra("bean",mList.get(1)));
                break;
            case R.id.a3:
                startActivity(new Intent(mContext, FazhanInfoActivity.class).putExtra("bean",mList.get(2)));
                break;
            case R.id.a4:
                startActivity(new Intent(mContext, FazhanInfoActivity.class).putExtra("bean",mList.get(3)));
                break;
            case R.id.a5:
                startActivity(new Intent(mContext, FazhanInfoActivity.class).putExtra("bean",mList.get(4)));
                break;
            case R.id.a6:
                startActivity(new Intent(mContext, FazhanInfoActivity.class).putExtra("bean",mList.get(5)));
                break;
        }
    }

    /**
     * 首页热文
     */
    private class HomeAdapter extends BaseItemDraggableAdapter<HotListBean, HomeAdapter.MyHolder> {
        public HomeAdapter(int layoutResId, List<HotListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(MyHolder helper, HotListBean item) {
            // Registers R.id.layout as a clickable child so taps reach the
            // OnItemChildClickListener set in setAdapter1; without it a tap on an item would open
            // nothing.
            helper.addOnClickListener(R.id.layout);
            helper.setText(R.id.title, item.getTitle());
            helper.setText(R.id.time, item.getTime());
            // The picture goes into the holder's cached mImage, with ic_eletric_fan shown while
            // loading or on failure.
            Glide.with(mContext)
                    .load(item.getImg())
                    .placeholder(R.drawable.ic_eletric_fan)
                    .error(R.drawable.ic_eletric_fan)
                    .into(helper.mImage);
        }


        /**
         * Holder that looks up R.id.image once per item view, so convert can hand it to Glide
         * without searching on each bind.
         */
        class MyHolder extends BaseViewHolder {

            ImageView mImage;

            public MyHolder(View view) {
                super(view);
                mImage = view.findViewById(R.id.image);
            }
        }
    }

    /**
     * 展示广告弹窗并且处理业务
     */
    private void showAdForm() {
        // Builds the ad dialog from the ad_show layout with the style from DialogUtils; a touch
        // outside the dialog cancels it.
        Dialog dialog = new Dialog(mContext, DialogUtils.getStyle());
        View view = LayoutInflater.from(mContext).inflate(R.layout.ad_show, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // Dialog.setContentView wraps the view in MATCH_PARENT layout params, so getLayoutParams
        // is non-null only after that call. The view is then resized to 80% of the screen: for
        // example, 1080 by 1920 pixels gives 864 by 1536.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.8);
        view.setLayoutParams(layoutParams);
        //设置位置
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        ImageView img = view.findViewById(R.id.img);
        ImageView close = view.findViewById(R.id.close);
        Log.e("HomeAd", "showAdForm: ====" + ad_img_url);
        // The ad image is center-cropped with no animation, and cpic is shown while loading or on
        // failure.
        Glide.with(mContext).load(ad_img_url).centerCrop().dontAnimate().placeholder(R.drawable.cpic).error(R.drawable.cpic).into(img);
        // Tapping the ad opens ad_url in H5Activity and then closes the dialog, while the close
        // button only dismisses it.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, H5Activity.class);
                intent.putExtra("url", ad_url);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_fragment_home;
    }
}
