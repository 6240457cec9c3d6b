/*
 * Single-method predicate that decides whether a CalendarEmailParams value matches.
 */
package app.calendar5;

public interface EventFilter {
    boolean matches(CalendarEmailParams cEvent);
}
