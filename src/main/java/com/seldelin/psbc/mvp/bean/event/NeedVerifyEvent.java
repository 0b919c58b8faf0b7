/*
 * Unlike NeedVerify, this type has no fields and carries no message.
 */
package com.seldelin.psbc.mvp.bean.event;

public class NeedVerifyEvent {
}
