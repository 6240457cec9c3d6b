/*
 * Maps a nullable numeric code to a Region: 1 gives FI, 2 gives KZ, and null or any other value
 * gives DEFAULT.
 */
package com.yandex.passport.common.util;

public abstract class RegionMapper {
    public static final Region fromCode(Long code) {
        if (code != null && code.longValue() == 1) {
            return Region.FI;
        }
        if (code != null && code.longValue() == 2) {
            return Region.KZ;
        }
        return Region.DEFAULT;
    }
}
