/*
 * Empty class; an instance says nothing beyond its own type.
 */
package com.seldelin.psbc.mvp.bean.event;

public class LogouOutMerchant {
}
