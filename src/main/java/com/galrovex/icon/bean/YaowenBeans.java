/*
 * Response model holding a list of news entries under the data key.
 */
package com.galrovex.icon.bean;

import java.util.List;

/**
 * 资讯列表接口的响应
 */
public class YaowenBeans {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 资讯列表的一条；资讯详情页按 HotListBean 读取它。
     */
    public static class DataBean extends HotListBean {

        /**
         * Gson fills the inherited HotListBean fields as well as these two. A missing publishTime
         * key leaves it at 0.
         */
        private long publishTime;
        private String contentFirstImg;

        public long getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(long publishTime) {
            this.publishTime = publishTime;
        }

        public String getContentFirstImg() {
            return contentFirstImg;
        }

        public void setContentFirstImg(String contentFirstImg) {
            this.contentFirstImg = contentFirstImg;
        }
    }
}
