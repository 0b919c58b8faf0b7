package com.seldelin.psbc.mvp.bean;

import java.io.Serializable;

/**
 * One banner page: the picture shown.
 */
public class BannerBean implements Serializable {
    public String imgUrl;
}
