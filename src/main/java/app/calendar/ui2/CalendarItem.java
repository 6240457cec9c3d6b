package app.calendar.ui2;

import app.marks.EventColor;
import app.reminders.Reminder;
import app.time.period.Instant2;
import calendar.event.EventId;

public interface CalendarItem {

  enum Kind {
    EVENT,
    TASK
  }

  enum Pattern2 {
    Fill,
    Muted,
    Striped
  }

  enum Size {
    L,
    S
  }

  Instant2 getStart();

  Instant2 getEnd();

  Instant2 getEndExclusive();

  boolean isAllDay();

  EventColor getIcon();

  String getDescription();

  EventId getId();

  String getName();

  boolean isDone();

  Kind getType();

  Pattern2 getStyle();

  boolean isEditable();

  Size getSize();

  Reminder getReminder();

  Long getDuration();

  boolean isPinned();

  boolean isCancelled();

  boolean isHidden();

  /**
   * Uses getEnd(), not getEndExclusive(), and does not consult getDuration().
   */
  default long durationMillis() {
      return getEnd().minus(getStart());
  }

  CalendarItem copy(Instant2 from, Instant2 to, Boolean isDone);

  // Default-argument bridge for copy(): each set bit in mask replaces the matching argument with null.
  static CalendarItem copyWithDefaults(CalendarItem item, Instant2 from, Instant2 to, Boolean isDone, int mask, Object marker) {
      // A non-null marker means a super call with defaults, which is always rejected.
      if (marker != null) {
          throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: copy");
      }
      // Example: mask 5 (bits 1 and 4) passes null for from and isDone and keeps to.
      return item.copy((mask & 1) != 0 ? null : from, (mask & 2) != 0 ? null : to, (mask & 4) != 0 ? null : isDone);
  }
}
