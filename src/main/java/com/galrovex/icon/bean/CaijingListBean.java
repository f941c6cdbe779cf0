/*
 * Plain data holder pairing a title with its content text, both strings filled by JSON parsing. It
 * is not Serializable.
 */
package com.galrovex.icon.bean;

/**
 * 财经知识（caijing.json）
 */
public class CaijingListBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
