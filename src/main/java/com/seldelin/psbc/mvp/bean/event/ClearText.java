/*
 * An instance holds no data; its class is its only information.
 */
package com.seldelin.psbc.mvp.bean.event;

public class ClearText {
}
