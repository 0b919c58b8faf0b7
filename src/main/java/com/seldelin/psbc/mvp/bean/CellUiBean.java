package com.seldelin.psbc.mvp.bean;

import java.io.Serializable;

/**
 * One cell of a home button or picture grid: its title, icon (a URL, or a local resource id when
 * resId > 0), the link it opens, the picture size and the native action kind in extend.
 */
public class CellUiBean implements Serializable {
    public String name;
    public String iconUrl;
    public int resId;
    public String url;
    public String extend;
    public int width;
    public int height;
}
