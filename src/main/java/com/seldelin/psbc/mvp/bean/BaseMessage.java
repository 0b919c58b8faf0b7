package com.seldelin.psbc.mvp.bean;

/**
 * A message as the older message centre keeps it while it edits its list.
 */
public class BaseMessage {
}
