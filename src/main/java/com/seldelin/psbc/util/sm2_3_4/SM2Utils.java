/*
 * Declares the SM2Utils class with no fields or methods.
 */
package com.seldelin.psbc.util.sm2_3_4;

public class SM2Utils {
}
