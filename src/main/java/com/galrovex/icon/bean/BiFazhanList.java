/*
 * Plain data holder with name, picture, time and content strings, parsed from JSON. It is
 * Serializable so a tapped entry can go to FazhanInfoActivity as the "bean" extra, where name
 * becomes the title and the other three fields are copied across.
 */
package com.galrovex.icon.bean;

import java.io.Serializable;

/**
 * 币达人发展史 / 图鉴条目（coin.json）
 */
public class BiFazhanList implements Serializable {

    private String name;
    private String pic;
    private String time;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
