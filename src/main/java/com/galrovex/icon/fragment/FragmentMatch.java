/*
 * Hosts two child pages, FazhanFragment and TujianFragment, in a ViewPager with a SlidingTabLayout
 * whose tab labels come from mTitles. initWidget clears the child FragmentManager, rebuilds
 * mFragments and attaches a new MyPagerAdapter. The adapter serves pages and titles by the same
 * position, so mFragments and mTitles must keep the same length and order.
 */
package com.galrovex.icon.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galrovex.icon.R;
import com.galrovex.icon.fragment.home.FazhanFragment;
import com.galrovex.icon.fragment.home.TujianFragment;
import com.galrovex.library.base.BaseFragment;
import com.galrovex.library.utils.FragmentUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class FragmentMatch extends BaseFragment {
    private SlidingTabLayout tabLayout;
    private ViewPager vp;
    private MyPagerAdapter mAdapter;
    /**
     * Kept across initWidget calls; it is cleared and refilled each time the view is built.
     */
    private ArrayList<Fragment> mFragments=new ArrayList<>();
    private final String[] mTitles = {
            "钱币百科", "币达人图鉴"
    };


    public static Fragment newInstance(String arg) {
        Bundle bundle = new Bundle();
        FragmentMatch fragmentMatch = new FragmentMatch();
        fragmentMatch.setArguments(bundle);
        return fragmentMatch;

    }


    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        // 标题 + 内容

        tabLayout =  view.findViewById(R.id.table_tl_9);
        vp =  view.findViewById(R.id.table_vp);
        if (mFragments!=null){
            // Removes child fragments left from an earlier view. FragmentPagerAdapter looks a page
            // up by tag in the manager before it calls getItem, so stale instances would otherwise
            // be shown in place of the new ones.
            FragmentUtils.removeAll(getChildFragmentManager());
        }
        mFragments.clear();
        mFragments.add(FazhanFragment.newInstance(""));
        mFragments.add(TujianFragment.newInstance(""));
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        vp.setAdapter(mAdapter);
        // setViewPager reads the adapter's count and titles, so the adapter must already be set on
        // vp.
        tabLayout.setViewPager(vp);
        vp.setCurrentItem(0);

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_fragment_match;
    }

    private class MyPagerAdapter extends FragmentPagerAdapter{

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Index-aligned with mFragments: position 0 is the first title and FazhanFragment,
            // position 1 the second title and TujianFragment.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * Left empty without calling super, so a page scrolled away is never detached and both
         * pages keep their views.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }
}
