/*
 * Fieldless class, so an instance conveys nothing beyond its type.
 */
package com.seldelin.psbc.mvp.bean.event;

public class Activate {

}
