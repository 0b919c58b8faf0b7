/*
 * Declares an empty class with no fields or methods.
 */
package com.seldelin.psbc.util;

public class InputValidator {
}
