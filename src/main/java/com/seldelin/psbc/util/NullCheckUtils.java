package com.seldelin.psbc.util;

import org.jetbrains.annotations.Contract;

/**
 * Helper class for null checks
 */
public class NullCheckUtils {
    /**
     * @return true if target is not null, false otherwise
     */

    @Contract(pure = true, value = "null -> false; !null -> true")
    public static boolean isNotNull(Object target) {
        return target != null;
    }


}
