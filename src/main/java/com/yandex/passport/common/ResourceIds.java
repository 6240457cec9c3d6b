/*
 * Four public static int ids in consecutive order; they are not final, so any reassignment is seen
 * by every later reader.
 */
package com.yandex.passport.common;

public abstract class ResourceIds {
    public static int firstStringId = 2131951619;
    public static int secondStringId = 2131951620;
    public static int thirdStringId = 2131951621;
    public static int fourthStringId = 2131951622;
}
