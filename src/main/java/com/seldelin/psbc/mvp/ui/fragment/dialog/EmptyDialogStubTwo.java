package com.seldelin.psbc.mvp.ui.fragment.dialog;

/**
 * RxBus event: the letter alert has closed, so the home dialog chain goes on at the page dialog
 * check.
 */
public class EmptyDialogStubTwo {
}
