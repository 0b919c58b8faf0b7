/*
 * An empty type with no fields or methods, so its instances carry no data.
 */
package com.seldelin.psbc.mvp.bean;

public class PayPwdError {
}
