package com.seldelin.psbc.util;

import java.util.List;

public class ListUtils {

    public static boolean isNotEmpty(List list) {
        return !isEmpty(list);
    }

    /**
     * A null list counts as empty.
     */
    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Same list, or both non-null and equal element by element (List.equals).
     */
    public static boolean isEqual(List a, List b) {
        return a == b || (a != null && a.equals(b));
    }

}
