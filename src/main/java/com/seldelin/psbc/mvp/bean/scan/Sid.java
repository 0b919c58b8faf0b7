/*
 * Wraps one public, mutable string field named sid.
 */
package com.seldelin.psbc.mvp.bean.scan;

public class Sid {
    public String sid;
}
