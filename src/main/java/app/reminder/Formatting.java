/*
 * Simple text helpers. One fills "%s" placeholders in order, and the other turns a minute count
 * into a zero-padded hours:minutes string.
 */
package app.reminder;

import kotlin.text.StringsKt;

public abstract class Formatting {
    private static final String formatWithArgs(String object, Object... argArray) {
        int length = argArray.length;
        int i = 0;
        while (i < length) {
            Object o = argArray[i];
            i++;
            // Each argument replaces the first "%s" still left, as literal text, and a null
            // argument makes toString throw. For example, "%s of %s" with 1 and 2 gives "1 of 2".
            // Extra arguments are ignored, and unfilled placeholders stay as they are.
            object = StringsKt.replaceFirst(object, "%s", o.toString(), false);
        }
        return object;
    }

    public static final String format(String $this$format, Object... args) {
        return formatWithArgs($this$format, args);
    }

    public static final String formatMinutes(int totalMinutes) {
        // For 125 this gives hours 2 and mins 5, so "02:05". Hours are not capped, so 1500 gives
        // "25:00".
        int hours = totalMinutes / 60;
        int mins = totalMinutes % 60;
        String str = hours < 10 ? "0" + hours : String.valueOf(hours);
        String str2 = mins < 10 ? "0" + mins : String.valueOf(mins);
        return str + ":" + str2;
    }
}
