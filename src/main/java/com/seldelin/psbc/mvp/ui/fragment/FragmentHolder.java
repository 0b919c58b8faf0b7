/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.seldelin.psbc.mvp.ui.fragment;

public final class FragmentHolder {}
