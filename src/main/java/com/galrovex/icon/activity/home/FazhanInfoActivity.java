package com.galrovex.icon.activity.home;

import android.content.Intent;

import com.galrovex.icon.bean.BaikeList;
import com.galrovex.icon.bean.BiFazhanList;

/**
 * Shows one BiFazhanList entry (extra "bean") the way BaikeInfoActivity shows a BaikeList: name,
 * time, and the content with the picture in the WebView.
 */
public class FazhanInfoActivity extends BaikeInfoActivity {

    @Override
    protected void initView() {
        BiFazhanList item = (BiFazhanList) getIntent().getSerializableExtra("bean");
        BaikeList bean = new BaikeList();
        bean.setTitle(item.getName());
        bean.setTime(item.getTime());
        bean.setPic(item.getPic());
        bean.setContent(item.getContent());
        setIntent(new Intent(getIntent()).putExtra("bean", bean));
        super.initView();
    }
}
