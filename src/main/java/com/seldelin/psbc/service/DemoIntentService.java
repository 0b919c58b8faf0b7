/*
 * Empty class with no fields or methods, holding no state.
 */
package com.seldelin.psbc.service;

public class DemoIntentService {
}
