/*
 * Response model holding a list of product entries under the content key. If that key is absent,
 * content stays null.
 */
package com.galrovex.icon.bean;

import java.util.List;

/**
 * 商品搜索接口的响应
 */
public class TuijianBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * One product entry. Field and accessor names, underscores included, follow the JSON keys.
     * Gson, which JsonGenericsSerializator uses, matches on field names, so renaming a field
     * leaves it unfilled.
     */
    public static class ContentBean {

        /**
         * This is the value ProductInfoActivity expects in its tao_id extra to build the item page
         * URL.
         */
        private String tao_id;
        private String title;
        /**
         * Price, sale count, coupon amount and size are all strings as received, so formatting or
         * comparing them needs parsing first.
         */
        private String quanhou_jiage;
        private String sellCount;
        private String coupon_info_money;
        private String size;
        private String pict_url;

        public String getTao_id() {
            return tao_id;
        }

        public void setTao_id(String tao_id) {
            this.tao_id = tao_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getQuanhou_jiage() {
            return quanhou_jiage;
        }

        public void setQuanhou_jiage(String quanhou_jiage) {
            this.quanhou_jiage = quanhou_jiage;
        }

        public String getSellCount() {
            return sellCount;
        }

        public void setSellCount(String sellCount) {
            this.sellCount = sellCount;
        }

        public String getCoupon_info_money() {
            return coupon_info_money;
        }

        public void setCoupon_info_money(String coupon_info_money) {
            this.coupon_info_money = coupon_info_money;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getPict_url() {
            return pict_url;
        }

        public void setPict_url(String pict_url) {
            this.pict_url = pict_url;
        }
    }
}
