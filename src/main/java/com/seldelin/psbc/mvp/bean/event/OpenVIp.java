/*
 * No fields or methods; the default constructor is all it has.
 */
package com.seldelin.psbc.mvp.bean.event;

public class OpenVIp {
}
