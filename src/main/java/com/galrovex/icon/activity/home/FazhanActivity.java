/*
 * Shows sixteen fixed blocks, each with a picture and a name, filled from the local file
 * coin.json, and opens FazhanInfoActivity for the tapped block. initView binds the container, the
 * sixteen block layouts and their image and name views, registers this activity as the click
 * listener of every block, then calls requestList1. requestList1 parses the file into mList at
 * once and, one second later on the main thread, fills block N with entry N-1 and makes the
 * container visible. onClick maps the same block to the same index and passes that entry as the
 * "bean" extra. Both paths share mList, so its order decides which entry each block shows and
 * opens.
 */
package com.galrovex.icon.activity.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galrovex.icon.R;
import com.galrovex.icon.bean.BiFazhanList;
import com.galrovex.icon.utils.CommonUtils;
import com.galrovex.library.base.BaseActivity;
import com.galrovex.library.utils.ConmonUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing View.OnClickListener lets one onClick serve all sixteen blocks, which it tells
 * apart by view id.
 */
public class FazhanActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Made visible only at the end of the delayed binding, after every block has its name and
     * image request.
     */
    private LinearLayout mContentLayout;
    /**
     * Each block N is a layout aN holding imgN and nameN. Fields 6, 5, 4 and 12, 11, 10 are
     * declared in reverse, but every use below still pairs block N with list index N-1.
     */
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
    private LinearLayout mA7;
    private ImageView mImg7;
    private TextView mName7;
    private LinearLayout mA8;
    private ImageView mImg8;
    private TextView mName8;
    private LinearLayout mA9;
    private ImageView mImg9;
    private TextView mName9;
    private LinearLayout mA12;
    private ImageView mImg12;
    private TextView mName12;
    private LinearLayout mA11;
    private ImageView mImg11;
    private TextView mName11;
    private LinearLayout mA10;
    private ImageView mImg10;
    private TextView mName10;
    private LinearLayout mA13;
    private ImageView mImg13;
    private TextView mName13;
    private LinearLayout mA14;
    private ImageView mImg14;
    private TextView mName14;
    private LinearLayout mA15;
    private ImageView mImg15;
    private TextView mName15;
    private LinearLayout mA16;
    private ImageView mImg16;
    private TextView mName16;

    //盛放
    private List<BiFazhanList> mList = new ArrayList<>();

    /**
     * Left empty. The title, view lookups and data load all happen in initView.
     */
    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {
        super.initView();
        // The title is set after super.initView has run.
        setTitle("币达人发展史");

        // The container id is aaa. It is shown only once data is bound.
        mContentLayout = findViewById(R.id.aaa);
        mA1 = findViewById(R.id.a1);
        mImg1 = findViewById(R.id.img1);
        mName1 = findViewById(R.id.name1);
        mA2 = findViewById(R.id.a2);
        mImg2 = findViewById(R.id.img2);
        mName2 = findViewById(R.id.name2);
        mA3 = findViewById(R.id.a3);
        mImg3 = findViewById(R.id.img3);
        mName3 = findViewById(R.id.name3);
        mA6 = findViewById(R.id.a6);
        mImg6 = findViewById(R.id.img6);
        mName6 = findViewById(R.id.name6);
        mA5 = findViewById(R.id.a5);
        mImg5 = findViewById(R.id.img5);
        mName5 = findViewById(R.id.name5);
        mA4 = findViewById(R.id.a4);
        mImg4 = findViewById(R.id.img4);
        mName4 = findViewById(R.id.name4);
        mA7 = findViewById(R.id.a7);
        mImg7 = findViewById(R.id.img7);
        mName7 = findViewById(R.id.name7);
        mA8 = findViewById(R.id.a8);
        mImg8 = findViewById(R.id.img8);
        mName8 = findViewById(R.id.name8);
        mA9 = findViewById(R.id.a9);
        mImg9 = findViewById(R.id.img9);
        mName9 = findViewById(R.id.name9);
        mA12 = findViewById(R.id.a12);
        mImg12 = findViewById(R.id.img12);
        mName12 = findViewById(R.id.name12);
        mA11 = findViewById(R.id.a11);
        mImg11 = findViewById(R.id.img11);
        mName11 = findViewById(R.id.name11);
        mA10 = findViewById(R.id.a10);
        mImg10 = findViewById(R.id.img10);
        mName10 = findViewById(R.id.name10);
        mA13 = findViewById(R.id.a13);
        mImg13 = findViewById(R.id.img13);
        mName13 = findViewById(R.id.name13);
        mA14 = findViewById(R.id.a14);
        mImg14 = findViewById(R.id.img14);
        mName14 = findViewById(R.id.name14);
        mA15 = findViewById(R.id.a15);
        mImg15 = findViewById(R.id.img15);
        mName15 = findViewById(R.id.name15);
        mA16 = findViewById(R.id.a16);
        mImg16 = findViewById(R.id.img16);
        mName16 = findViewById(R.id.name16);


        //监听
        mA1.setOnClickListener(this);
        // Listeners go on the outer block layout, so a tap on the picture or the name both count
        // as a tap on that block.
        mA2.setOnClickListener(this);
        mA3.setOnClickListener(this);
        mA4.setOnClickListener(this);
        mA5.setOnClickListener(this);
        mA6.setOnClickListener(this);
        mA7.setOnClickListener(this);
        mA8.setOnClickListener(this);
        mA9.setOnClickListener(this);
        mA10.setOnClickListener(this);
        mA11.setOnClickListener(this);
        mA12.setOnClickListener(this);
        mA13.setOnClickListener(this);
        mA14.setOnClickListener(this);
        mA15.setOnClickListener(this);
        mA16.setOnClickListener(this);


        //请求列表1
        requestList1(1);


    }

    /**
     * A value of 1 shows the progress dialog, and the only caller passes 1. If the connectivity
     * check fails, it toasts and returns before reading the file. In that case mList stays the
     * empty initial list and the container's visibility is never changed here.
     */
    private void requestList1(int value) {
        if (!ConmonUtil.isConnected(mContext)) {
            showToastC("网络无链接,请稍后在试");
            return;
        }
        // Any other value would load silently, without the progress dialog.
        if (value == 1) {
            showProgress("查询中...");
        }

        //读取文件
        String json = CommonUtils.readTextFromSDcard(mContext, "coin.json");
        // Parsed synchronously, so mList holds the file's entries before the delayed runnable runs
        // and before the user can tap a block. The runnable and onClick read indexes 0 to 15
        // directly, so the file must hold at least sixteen entries in block order. With fewer
        // entries, get throws IndexOutOfBoundsException.
        mList = JSON.parseArray(json, BiFazhanList.class);

        // Binding waits a fixed 1000 ms on the main looper, where the TextView and ImageView
        // updates must run. The progress dialog stays up for that second.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Glide refuses to load for a screen destroyed within the second.
                if (isDestroyed()) {
                    return;
                }
                // The progress is dismissed only on a live screen, after the destroyed check has
                // passed.
                dismisProgress();
                //第一个数据
                mName1.setText(mList.get(0).getName());
                // The memory cache is kept, and DiskCacheStrategy.ALL stores both the fetched and
                // the decoded image on disk, so a reopened screen can reuse them. headimg is shown
                // while loading and again if the load fails. HIGH priority puts these requests
                // ahead of lower-priority Glide loads.
                Glide.with(mContext).load(mList.get(0).getPic()).skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.headimg)//设置占位图
                        .error(R.drawable.headimg)//加载错误图
                        .into(mImg1);


                // The same option chain repeats for every block, so a change to caching or
                // placeholders has to be made in all sixteen chains.
                mName2.setText(mList.get(1).getName());
                Glide.with(mContext).load(mList.get(1).getPic()).skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.headimg)//设置占位图
                        .error(R.drawable.headimg)//加载错误图
                        .into(mImg2);


                mName3.setText(mList.get(2).getName());
                Glide.with(mContext).load(mList.get(2).getPic()).skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.headimg)//设置占位图
                        .error(R.drawable.headimg)//加载错误图
                        .into(mImg3);


                // Blocks 4 to 6 are bound in numeric order here, even though their fields are
                // declared 6, 5, 4. Only the index used matters.
                mName4.setText(mList.get(3).getName());
                Glide.with(mContext).load(mList.get(3).getPic()).skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.headimg)//设置占位图
                        .error(R.drawable.headimg)//加载错误图
                        .into(mImg4);


                mName5.setText(mList.get(4).getName());
                Glide.with(mContext).load(mList.get(4).getPic()).skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.headimg)//设置占位图
                        .error(R.drawable.headimg)//加载错误图
                        .into(mImg5);

                mName6.setText(mList.get(5).getName());
                Glide.with(mContext).load(mList.get(5).getPic()).skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.headimg)//设置占位图
                        .error(R.drawable.headimg)//加载错误图
                        .into(mImg6);

                mName7.setText(mList.get(6).getName());
                Glide.with(mContext).load(mList.get(6).getPic()).skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.headimg)//设置占位图
                        .error(R.drawable.headimg)//加载错误图
                        .into(mImg7);

                mName8.setText(mList.get(7).getName());
                Glide.with(mContext).load(mList.get(7).getPic()).skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.headimg)//设置占位图
                        .error(R.drawable.headimg)//加载错误图
                        .into(mImg8);


                mName9.setText(mList.get(8).getName());
                Glide.with(mContext).load(mList.get(8).getPic()).skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.headimg)//设置占位图
                        .error(R.drawable.headimg)//加载错误图
                        .into(mImg9);

                mName10.setText(mList.get(9).getName());
                Glide.with(mContext).load(mList.get(9).getPic()).skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.headimg)//设置占位图
                        .error(R.drawable.headimg)//加载错误图
                        .into(mImg10);


                // Blocks 10 to 12 follow the same rule: name10 gets index 9, name11 index 10 and
                // name12 index 11.
                mName11.setText(mList.get(10).getName());
                Glide.with(mContext).load(mList.get(10).getPic()).skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.headimg)//设置占位图
                        .error(R.drawable.headimg)//加载错误图
                        .into(mImg11);

                mName12.setText(mList.get(11).getName());
                Glide.with(mContext).load(mList.get(11).getPic()).skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.headimg)//设置占位图
                        .error(R.drawable.headimg)//加载错误图
                        .into(mImg12);


                mName13.setText(mList.get(12).getName());
                Glide.with(mContext).load(mList.get(12).getPic()).skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.headimg)//设置占位图
                        .error(R.drawable.headimg)//加载错误图
                        .into(mImg13);

                mName14.setText(mList.get(13).getName());
                Glide.with(mContext).load(mList.get(13).getPic()).skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.headimg)//设置占位图
                        .error(R.drawable.headimg)//加载错误图
                        .into(mImg14);


                mName15.setText(mList.get(14).getName());
                Glide.with(mContext).load(mList.get(14).getPic()).skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.headimg)//设置占位图
                        .error(R.drawable.headimg)//加载错误图
                        .into(mImg15);

                // The last block reads index 15, the highest index this screen uses. Entries after
                // it in the file are parsed but never shown.
                mName16.setText(mList.get(15).getName());
                Glide.with(mContext).load(mList.get(15).getPic()).skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.headimg)//设置占位图
                        .error(R.drawable.headimg)//加载错误图
                        .into(mImg16);


                // Set only after all sixteen names are in place and every image load has started,
                // so the blocks appear together. Images may still show the placeholder until Glide
                // finishes.
                mContentLayout.setVisibility(View.VISIBLE);

            }
        }, 1000);


    }


    /**
     * Finds the tapped block by its view id and starts FazhanInfoActivity with mList entry N-1 for
     * block aN under the key "bean". That key must match the one FazhanInfoActivity reads.
     * putExtra only accepts such an object as Serializable or Parcelable, so BiFazhanList must
     * stay one of these for this to compile. An id with no matching case falls through the switch
     * and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.a1:
                // Block a1 opens entry 0, the same entry whose name and picture fill mName1 and
                // mImg1.
                startActivity(new Intent(mContext,FazhanInfoActivity.class)
                        .putExtra("bean",mList.get(0)));
                break;

            case R.id.a2:
                startActivity(new Intent(mContext,FazhanInfoActivity.class)
                        .putExtra("bean",mList.get(1)));
                break;
            case R.id.a3:
                startActivity(new Intent(mContext,FazhanInfoActivity.class)
                        .putExtra("bean",mList.get(2)));
                break;
            // Cases a6, a5 and a4 are listed in reverse but still map to indexes 5, 4 and 3. Case
            // order in a switch has no effect.
            case R.id.a6:
                startActivity(new Intent(mContext,FazhanInfoActivity.class)
                        .putExtra("bean",mList.get(5)));
                break;
            case R.id.a5:
                startActivity(new Intent(mContext,FazhanInfoActivity.class)
                        .putExtra("bean",mList.get(4)));
                break;
            case R.id.a4:
                startActivity(new Intent(mContext,FazhanInfoActivity.class)
                        .putExtra("bean",mList.get(3)));
                break;
            case R.id.a7:
                startActivity(new Intent(mContext,FazhanInfoActivity.class)
                        .putExtra("bean",mList.get(6)));
                break;
            case R.id.a8:
                startActivity(new Intent(mContext,FazhanInfoActivity.class)
                        .putExtra("bean",mList.get(7)));
                break;
            case R.id.a9:
                startActivity(new Intent(mContext,FazhanInfoActivity.class)
                        .putExtra("bean",mList.get(8)));

                break;
            // From a10 to a16 the cases run in numeric order, each reading the index one below its
            // block number.
            case R.id.a10:
                startActivity(new Intent(mContext,FazhanInfoActivity.class)
                        .putExtra("bean",mList.get(9)));

                break;
            case R.id.a11:
                startActivity(new Intent(mContext,FazhanInfoActivity.class)
                        .putExtra("bean",mList.get(10)));

                break;
            case R.id.a12:
                startActivity(new Intent(mContext,FazhanInfoActivity.class)
                        .putExtra("bean",mList.get(11)));

                break;
            case R.id.a13:
                startActivity(new Intent(mContext,FazhanInfoActivity.class)
                        .putExtra("bean",mList.get(12)));

                break;
            case R.id.a14:
                startActivity(new Intent(mContext,FazhanInfoActivity.class)
                        .putExtra("bean",mList.get(13)));

                break;
            case R.id.a15:
                startActivity(new Intent(mContext,FazhanInfoActivity.class)
                        .putExtra("bean",mList.get(14)));

                break;
            // Block a16 reads index 15, matching the last bound block above.
            case R.id.a16:
                startActivity(new Intent(mContext,FazhanInfoActivity.class)
                        .putExtra("bean",mList.get(15)));

                break;
        }

    }


    /**
     * This is the layout whose views initView looks up. Every aN, imgN and nameN id for N from 1
     * to 16, and aaa, must exist in it, or findViewById returns null and setOnClickListener fails.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_fazhan;
    }


}
