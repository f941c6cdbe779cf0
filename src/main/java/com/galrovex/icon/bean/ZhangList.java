/*
 * Plain data holder for one price-change row: a coin pair split into numerator and denominator,
 * the market, the price, and the change value and type. All values stay strings as parsed, the
 * setters check nothing, and the class is not Serializable.
 */
package com.galrovex.icon.bean;

/**
 * 涨跌行情（diao.json）
 */
public class ZhangList {

    private String coinNumerator;
    private String coinDenominator;
    private String market;
    private String price;
    private String changeValue;
    private String changeType;

    public String getCoinNumerator() {
        return coinNumerator;
    }

    public void setCoinNumerator(String coinNumerator) {
        this.coinNumerator = coinNumerator;
    }

    public String getCoinDenominator() {
        return coinDenominator;
    }

    public void setCoinDenominator(String coinDenominator) {
        this.coinDenominator = coinDenominator;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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
}
