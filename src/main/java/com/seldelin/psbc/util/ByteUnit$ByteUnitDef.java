package com.seldelin.psbc.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 字节单位
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ByteUnit$ByteUnitDef {
}
