/*
 * Empty class, no fields; only its type carries meaning.
 */
package com.seldelin.psbc.mvp.bean.event;

public class GoLogin {
}
