package com.brinevik.mbank.mylibrary;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
