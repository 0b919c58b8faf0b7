/*
 * Holds one card item: its name, type, number, picture, guide text and shop link, each with a type
 * number alongside. It is read-only through getters and Serializable so it can be passed along.
 */
package com.seldelin.psbc.mvp.bean;

import java.io.Serializable;

public class Card implements Serializable {
    private int itemId;
    private String itemName;
    private int itemType;
    private String cardNo;
    /**
     * A boxed Integer, unlike the int fields, so it can be null when no amount was given; unboxing
     * it unchecked would throw.
     */
    private Integer amount;
    private String img;
    /**
     * Pairs with guideText, as shopUrlType pairs with shopUrl; the code shown gives no meaning to
     * the type values.
     */
    private int guideTextType;
    private String guideText;
    private int shopUrlType;
    private String shopUrl;
    private String cardExchange;

    public int getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemType() {
        return itemType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getImg() {
        return img;
    }

    public int getGuideTextType() {
        return guideTextType;
    }

    public String getGuideText() {
        return guideText;
    }

    public int getShopUrlType() {
        return shopUrlType;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public String getCardExchange() {
        return cardExchange;
    }
}
