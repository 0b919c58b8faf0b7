/*
 * Has no fields; an instance conveys information only through its type.
 */
package com.seldelin.psbc.mvp.bean;

public class RefreshCard {

    public RefreshCard() {

    }
}
