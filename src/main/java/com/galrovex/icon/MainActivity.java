/*
 * Runs the app's main screen: four tab fragments kept in one list and switched by a bottom bar,
 * plus a back press that exits the app only when pressed twice within two seconds. initView finds
 * the bar, attaches its listener, builds the fragment list once and shows the first tab.
 * selectFragment hides every other fragment, so each keeps its state while hidden. The activity is
 * registered with the default EventBus from onStart until onDestroy.
 */
package com.galrovex.icon;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.galrovex.icon.fragment.FragmentHome;
import com.galrovex.icon.fragment.FragmentMatch;
import com.galrovex.icon.fragment.FragmentMe;
import com.galrovex.icon.fragment.FragmentMeet;
import com.galrovex.library.base.BaseActivity;
import com.galrovex.library.manager.AppManager;
import com.galrovex.library.utils.FragmentUtils;
import com.galrovex.library.utils.bottomBarLayout.BottomBarItem;
import com.galrovex.library.utils.bottomBarLayout.BottomBarLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 主Activity
 */
public class MainActivity extends BaseActivity {

    /**
     * 首页Fragment的集合
     */
    private List<Fragment> mFragments;
    private BottomBarLayout mBottomBarLayout;
    /**
     * Time in milliseconds of the last back press that showed the hint. Starting at 0 means the
     * first press always shows it, because the current time minus 0 is far above 2000.
     */
    private long mFirstTime = 0;




    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void initView() {
        super.initView();

        mBottomBarLayout = findViewById(R.id.bottom_navigation);


        initListener();


        // The list is built only when null, so running initView again does not create new fragment
        // instances. Index order matches the bar positions 0 to 3.
        if(mFragments==null){
            mFragments = new ArrayList<>();
            mFragments.add(FragmentHome.newInstance(""));
            mFragments.add(FragmentMatch.newInstance(""));
            mFragments.add(FragmentMeet.newInstance(""));
            mFragments.add(FragmentMe.newInstance(""));

        }

        selectFragment(0);

    }

    @Override
    protected void initData() {
    }

    /**
     * Show the Fragment
     */
    private void selectFragment(int position) {
        // The selected fragment is added to the container on its first visit and only shown after
        // that. Example: selecting position 2 hides 0, 1 and 3, then adds or shows 2.
        for (int i = 0; i < mFragments.size(); i++) {
            if (position == i) {
                if (!mFragments.get(i).isAdded()) {
                    FragmentUtils.add(mFragmentManager, mFragments.get(i), R.id.fragment_container);

                } else {
                    FragmentUtils.show(mFragments.get(i));
                }
            } else {
                FragmentUtils.hide(mFragments.get(i));
            }
        }

    }




    /**
     * 底部菜单监听
     */
    private void initListener() {
        mBottomBarLayout.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
                Log.i("MainActivity", "position: " + currentPosition);
                selectFragment(currentPosition);
            }
        });
    }

    @Override
    public void onBackPressed() {
        quitOnDoubleClick();
    }

    public void quitOnDoubleClick() {

        long thisTime = System.currentTimeMillis();
        long space_time = thisTime - mFirstTime;

        // Example: presses at 10000 and 11500 ms are 1500 apart, so the second one finishes all
        // activities. Presses at 10000 and 13000 ms are 3000 apart, so the hint shows again and
        // the two-second window restarts.
        if (space_time > 2 * 1000) {
            showToastC("再按一次退出");
            mFirstTime = thisTime;
        } else {
            AppManager.getInstance().finishAllActivity();

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the activity comes back to the foreground, so the check keeps
        // the same subscriber from being registered twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override   protected void onDestroy() {
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }




}
