package com.seldelin.psbc.mvp.bean;

import java.io.Serializable;

/**
 * One goods card of a home goods pager: name, prices as shown, picture and the link it opens.
 */
public class CellGoodBean implements Serializable {
    public String name;
    public String salePrice;
    public String marketPrice;
    public String iconUrl;
    public String url;
}
