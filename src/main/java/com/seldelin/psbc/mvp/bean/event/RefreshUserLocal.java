/*
 * Carries no user data itself; instances hold no fields at all.
 */
package com.seldelin.psbc.mvp.bean.event;

public class RefreshUserLocal {

    // 更新用户信息
}
