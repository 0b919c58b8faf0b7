package com.seldelin.psbc.mvp.ui.fragment.dialog;

/**
 * RxBus event: the launcher dialog has closed, so the home dialog chain goes on at the birthday
 * step.
 */
public class EmptyDialogStubOne {
}
