/*
 * Empty class with only the implicit public no-argument constructor.
 */
package com.seldelin.psbc.mvp.bean.event;

public class LogouOut {
}
