/*
 * Declared on one line with an empty body and no state.
 */
package com.seldelin.psbc.mvp.bean.event;

public class CCbcFinishAct {}
