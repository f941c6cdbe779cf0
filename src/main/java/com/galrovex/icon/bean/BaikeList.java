/*
 * Plain data holder, filled by JSON parsing, with title, time, picture and content strings. It is
 * Serializable so it can travel in an Intent extra, and FazhanInfoActivity builds one from a
 * BiFazhanList to reuse the BaikeInfoActivity page.
 */
package com.galrovex.icon.bean;

import java.io.Serializable;

/**
 * 钱币百科条目（knowledge.json）
 */
public class BaikeList implements Serializable {

    private String title;
    private String time;
    private String pic;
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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
