/*
 * Web page for one product that puts a fixed title and an item URL ending in the tao_id extra into
 * the Intent.
 */
package com.galrovex.icon.activity.home;

import com.galrovex.library.activity.web.AgentWebActivity;

/**
 * 商品详情：在网页中打开 tao_id 对应的商品页。
 */
public class ProductInfoActivity extends AgentWebActivity {

    @Override
    protected void initView() {
        getIntent().putExtra("title", "商品详情")
                .putExtra("url", "https://item.taobao.com/item.htm?id=" + getIntent().getStringExtra("tao_id"));
        // Must come after the extras are set, because AgentWebActivity reads title and url from
        // the Intent.
        super.initView();
    }
}
