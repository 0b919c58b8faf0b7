/*
 * Contains no fields; only its class distinguishes it from other types.
 */
package com.seldelin.psbc.mvp.bean.event;

public class RefreshImgCode {
}
