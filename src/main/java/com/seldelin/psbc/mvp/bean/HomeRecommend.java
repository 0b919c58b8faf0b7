/*
 * Empty class: no fields or methods, so instances carry no data.
 */
package com.seldelin.psbc.mvp.bean;

public class HomeRecommend {
}
