/*
 * Swipe listener with two calls: one reports float progress during the swipe, and one at the end
 * carries a CalendarItem, an int hash and the final progress.
 */
package fullschedule;

import app.calendar.ui2.CalendarItem;

public interface SwipeCallback {
    void onSwipeProgress(float progression);
    void onSwipeEnd(CalendarItem newEvent, int hashCode, float progression);
}
