/*
 * Empty class; the default constructor creates stateless instances.
 */
package com.seldelin.psbc.mvp.bean.event;

public class Sign {

    //点击签到
}
