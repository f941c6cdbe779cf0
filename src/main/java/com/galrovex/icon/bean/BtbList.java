/*
 * Plain data holder for one currency row: name, description, two price strings, a change value and
 * type, and an icon. It is not Serializable, so it cannot be put in an Intent extra as it stands.
 */
package com.galrovex.icon.bean;

/**
 * 货币行情（btb.json）
 */
public class BtbList {

    private String name;
    private String desc;
    /**
     * Every value, prices included, is kept as the JSON string. Sorting or arithmetic needs
     * parsing first, and the setters check nothing.
     */
    private String priceCnd;
    private String priceUsd;
    private String changeValue;
    private String changeType;
    private String icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPriceCnd() {
        return priceCnd;
    }

    public void setPriceCnd(String priceCnd) {
        this.priceCnd = priceCnd;
    }

    public String getPriceUsd() {
        return priceUsd;
    }

    public void setPriceUsd(String priceUsd) {
        this.priceUsd = priceUsd;
    }

    public String getChangeValue() {
        return changeValue;
    }

    public void setChangeValue(String changeValue) {
        this.changeValue = changeValue;
    }

    public String getChangeType() {
        return changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
