/*
 * Empty marker type; an instance carries no data, only its class.
 */
package com.seldelin.psbc.mvp.bean.home;

public class RefreshFinish {
}
