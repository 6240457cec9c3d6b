/*
 * Turns a calendar-style span into one call to Duration.ofTime, folding the larger units into
 * hours at a fixed length per unit. The $default variant lets callers leave out any argument
 * through a bit mask, then delegates to the full method.
 */
package com.yandex.passport.common.util;

public abstract class TimeUtils {
    // Years, months, weeks and days are folded into hours; the smaller units are passed on as they are.
    public static final long toTimestamp(int years, int months, int weeks, int days, int hours, int minutes, int seconds, int milliseconds) {
        // A day counts as 24 hours, a week as 168, a month as 744 (31 days) and a year as 8760
        // (365 days). For example, years=1, days=2, hours=3 gives 3 + 48 + 8760 = 8811 hours. The
        // sum is done in int arithmetic before the call, so the total hours must fit in an int.
        return com.yandex.passport.common.time.Duration.ofTime(hours + days * 24 + weeks * 168 + months * 744 + years * 8760, minutes, seconds, milliseconds);
    }

    // Each set bit of mask leaves the matching argument at its default of 0.
    public static long toTimestamp$default(int years, int months, int weeks, int days, int hours, int minutes, int seconds, int milliseconds, int mask, Object marker) {
        int resolvedYears;
        int resolvedMonths;
        int resolvedWeeks;
        int resolvedDays;
        int resolvedHours;
        int resolvedMinutes;
        int resolvedSeconds;
        int resolvedMilliseconds;
        // The bits run from 1 for years up to 128 for milliseconds, one bit per argument in
        // parameter order; mask 33 (1 + 32) zeroes years and minutes and keeps the rest.
        if ((mask & 1) != 0) {
            resolvedYears = 0;
        } else {
            resolvedYears = years;
        }
        if ((mask & 2) != 0) {
            resolvedMonths = 0;
        } else {
            resolvedMonths = months;
        }
        if ((mask & 4) != 0) {
            resolvedWeeks = 0;
        } else {
            resolvedWeeks = weeks;
        }
        if ((mask & 8) != 0) {
            resolvedDays = 0;
        } else {
            resolvedDays = days;
        }
        if ((mask & 16) != 0) {
            resolvedHours = 0;
        } else {
            resolvedHours = hours;
        }
        if ((mask & 32) != 0) {
            resolvedMinutes = 0;
        } else {
            resolvedMinutes = minutes;
        }
        if ((mask & 64) != 0) {
            resolvedSeconds = 0;
        } else {
            resolvedSeconds = seconds;
        }
        if ((mask & 128) != 0) {
            resolvedMilliseconds = 0;
        } else {
            resolvedMilliseconds = milliseconds;
        }
        return toTimestamp(resolvedYears, resolvedMonths, resolvedWeeks, resolvedDays, resolvedHours, resolvedMinutes, resolvedSeconds, resolvedMilliseconds);
    }
}
