/*
 * Declares no fields or methods; only the type itself carries meaning.
 */
package com.seldelin.psbc.mvp.bean.event;

public class LoginLose {
}
