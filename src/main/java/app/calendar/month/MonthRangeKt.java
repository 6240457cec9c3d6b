package app.calendar.month;

import app.time.period.CalendarDate;
import app.time.period.DateArithmetic;
import app.time.period.DateTimeUnit;
import app.time.period.MonthNumbers;

import calendar.month.MonthInfo;

import java.time.Month;

public abstract class MonthRangeKt {
   /**
    * Returns the month that lies offset months from monthInfo; a negative offset moves back.
    */
   public static final MonthInfo monthRange(MonthInfo monthInfo, int offset) {
      return buildMonthRange(monthInfo, offset);
   }

   private static final MonthInfo buildMonthRange(MonthInfo monthInfo, int offset) {
      int year = monthInfo.getYear();
      Month month = MonthNumbers.toMonth(monthInfo.getMonth());
      // Day 1 exists in every month, so only year and month change. Example: November plus 3 gives
      // February of the next year.
      CalendarDate date = DateArithmetic.plus(new CalendarDate(year, month, 1), offset, DateTimeUnit.Companion.getMonthUnit());
      return new MonthInfo(date.getYear(), MonthNumbers.toNumber(date.getMonth()));
   }
}
