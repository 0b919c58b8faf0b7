/*
 * No members declared; instances are interchangeable and stateless.
 */
package com.seldelin.psbc.mvp.bean.event;

public class IdentifySuccess {
}
