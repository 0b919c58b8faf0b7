/*
 * Declares an empty type with no fields or behaviour of its own.
 */
package com.seldelin.psbc.mvp.bean.scan;

public class PayWait {
}
