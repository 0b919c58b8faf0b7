/*
 * Empty class with no fields, so instances carry no data.
 */
package com.seldelin.psbc.mvp.bean;

public class BindBankCard {
}
