/*
 * Declares nothing, so an instance's only content is its type.
 */
package com.seldelin.psbc.mvp.bean.event;

public class RefreshBalance {
}
