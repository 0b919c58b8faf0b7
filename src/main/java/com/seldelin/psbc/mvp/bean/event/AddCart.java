/*
 * Has no fields or methods; only its class identity is meaningful.
 */
package com.seldelin.psbc.mvp.bean.event;

public class AddCart {

}
