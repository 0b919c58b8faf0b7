/*
 * Bodyless class with only the implicit no-argument constructor.
 */
package com.seldelin.psbc.mvp.bean.event;

public class ClickDisAgree {
}
