/*
 * Has no state at all, so every instance is interchangeable.
 */
package com.seldelin.psbc.mvp.bean.event;

public class PayPwdError {
}
