/*
 * Null-tolerant emptiness check: a null collection counts as empty.
 */
package com.mm.smartcity.utils;

import java.util.Collection;

public final class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
