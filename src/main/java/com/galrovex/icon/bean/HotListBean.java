/*
 * Plain data holder for one article with title, time, image, author and content. YaowenActivity
 * shows title, time and image in its rows and passes the whole object as the "bean" extra, which
 * is why it is Serializable; YaowenBeans.DataBean extends it.
 */
package com.galrovex.icon.bean;

import java.io.Serializable;

/**
 * 热文（gubinews.json），也是资讯详情页读取的类型
 */
public class HotListBean implements Serializable {

    private String title;
    private String time;
    private String img;
    private String author;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
