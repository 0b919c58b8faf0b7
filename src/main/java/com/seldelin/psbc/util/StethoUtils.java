/*
 * Declares an empty public class with no fields or methods.
 */
package com.seldelin.psbc.util;

public class StethoUtils {
}
