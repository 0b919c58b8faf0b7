/*
 * Empty body, so instances carry no data beyond their class.
 */
package com.seldelin.psbc.mvp.bean.event;

public class OpenAccount {
}
