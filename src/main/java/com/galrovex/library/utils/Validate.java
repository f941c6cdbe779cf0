/*
 * True only for a non-null, non-empty string; a lone space counts as content.
 */
package com.galrovex.library.utils;

public class Validate {

    public static boolean noNull(String value) {
        return value != null && !value.isEmpty();
    }
}
