/*
 * Color resource ids held in static fields. The numbered ones hold literal ints, and the named
 * ones read the generated R class. None of them is final, so any code can reassign them.
 */
package app.resourceids;

public abstract class ColorIds {
    public static int id1 = 2131100813;
    public static int id2 = 2131101127;
    public static int id3 = 2131102247;
    public static int id4 = 2131102250;
    public static int id5 = 2131102499;
    public static int id6 = 2131102502;
    // The events widget's "+N" chip and secondary text.
    public static int otherEventsBackground = com.yandex.calendar.app.R.color.widget_other_events_background;
    public static int otherEventsText = com.yandex.calendar.app.R.color.widget_other_events_text;
    public static int secondaryText = com.yandex.calendar.app.R.color.widget_secondary_text;
}
