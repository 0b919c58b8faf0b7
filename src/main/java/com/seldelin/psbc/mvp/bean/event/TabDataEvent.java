/*
 * Has no fields, so instances carry no data beyond their type.
 */
package com.seldelin.psbc.mvp.bean.event;

public class TabDataEvent {
}
