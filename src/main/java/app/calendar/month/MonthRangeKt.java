/*
 * Shifts a year-and-month value by a signed number of months, carrying across year ends. It does
 * this by stepping from the first day of that month with kotlinx-datetime.
 */
package app.calendar.month;

import kotlinx.datetime.DateTimeUnit;
import kotlinx.datetime.LocalDate;
import kotlinx.datetime.LocalDateJvmKt;
import kotlinx.datetime.MonthKt;

import calendar.month.MonthInfo;

import java.time.Month;

public abstract class MonthRangeKt {
   public static final MonthInfo monthRange(MonthInfo monthInfo, int offset) {
      return buildMonthRange(monthInfo, offset);
   }

   /**
    * Starting from day 1 means adding months can never land past a month's end. For example, month
    * 11 with offset 3 gives month 2 of the next year, and offset -12 gives the same month one year
    * earlier.
    */
   private static final MonthInfo buildMonthRange(MonthInfo monthInfo, int offset) {
      int year = monthInfo.getYear();
      Month month = MonthKt.Month(monthInfo.getMonth());
      LocalDate date = LocalDateJvmKt.plus(new LocalDate(year, month, 1), offset, DateTimeUnit.Companion.getMONTH());
      return new MonthInfo(date.getYear(), MonthKt.getNumber(date.getMonth()));
   }
}
