/*
 * Helpers for availability intervals and calendar rows: float interval arithmetic, strict overlap
 * tests, a validity check over interval lists, avatar selection from a translation entry, and
 * builders for holiday and work-hour event rows. Most public methods forward to a private one that
 * holds the logic. The three overlap entry points all use the same strict comparison, so intervals
 * that only touch never overlap. Both event builders read localized text from the given
 * MonthSymbols and use -1 as the id.
 */
package app.availability2;

import kotlin.collections.CollectionsKt;

import kotlin.ranges.ClosedRange;

import app.calendar.brief.UserEventsAdditionalEventsParams;

import app.datetime.DateFormats;

import kotlinx.datetime.LocalTime;

import app.localization.LocalizedString;
import app.localization.MonthSymbols;

import app.strings.AvailabilityIntervalsText;
import app.strings.CalendarText;

import translation.TranslationEntry;
import translation.TranslationValue;

import app.util.TextFormatKtKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class EventUtilKt {
    public static final float span(IntervalUi interval) {
        return durationOf(interval);
    }

    public static final boolean intersects(ClosedRange<Float> first, ClosedRange<Float> second) {
        return rangesOverlap(first, second);
    }

    /**
     * Tests the interval against the range's start and endInclusive through spanOverlaps, with the
     * same strict rule as intersects.
     */
    public static final boolean overlapsRange(IntervalUi interval, ClosedRange<Float> range) {
        return overlapsWith(interval, range);
    }

    /**
     * The result is symmetric: swapping a and b gives the same answer, because spanOverlaps checks
     * both start-before-end conditions.
     */
    public static final boolean overlapsSpan(IntervalUi a, IntervalUi b) {
        return spansOverlap(a, b);
    }

    /**
     * True when no element reports isInvalid, and also true for an empty list.
     */
    public static final boolean allValid(List list) {
        return allAll(list);
    }

    public static final UserEventsAdditionalEventsParams holidayEvent(AvailabilityUserHolidaysUI holidays, MonthSymbols symbols) {
        return buildHolidayEvent(holidays, symbols);
    }

    public static final UserEventsAdditionalEventsParams workHoursEvent(AvailabilityWorkHourUI workHours, MonthSymbols symbols) {
        return buildWorkHoursEvent(workHours, symbols);
    }

    private static final float durationOf(IntervalUi interval) {
        // The result is end minus start with no check, so a reversed interval gives a negative
        // value; start 2.5 and end 4.0 gives 1.5.
        return interval.getEnd() - interval.getStart();
    }

    /**
     * Comparisons are strict, so ranges that only touch do not overlap. For example, 1..3 and 3..5
     * give false. getStart() is the start and getEndInclusive() the end, matching overlapsWith below.
     */
    private static final boolean rangesOverlap(ClosedRange<Float> first, ClosedRange<Float> second) {
        return ((Number) first.getStart()).floatValue() < ((Number) second.getEndInclusive()).floatValue()
                && ((Number) second.getStart()).floatValue() < ((Number) first.getEndInclusive()).floatValue();
    }

    /**
     * Both starts must lie strictly before the other end; for interval 2..4 and span 4..6, 2 < 6
     * holds but 4 < 4 fails, so the result is false.
     */
    private static final boolean spanOverlaps(IntervalUi interval, float start, float end) {
        return interval.getStart() < end && start < interval.getEnd();
    }

    private static final boolean overlapsWith(IntervalUi interval, ClosedRange<Float> range) {
        return spanOverlaps(interval, ((Number) range.getStart()).floatValue(), ((Number) range.getEndInclusive()).floatValue());
    }

    private static final boolean spansOverlap(IntervalUi a, IntervalUi b) {
        return spanOverlaps(a, b.getStart(), b.getEnd());
    }

    /**
     * Elements are cast to IntervalUserEventModel one at a time, so an element of another type
     * throws ClassCastException when it is reached, and a null list throws NullPointerException at
     * iterator().
     */
    private static final boolean allAll(List list) {
        Iterable iterable = (Iterable) list;
        boolean isCollection = iterable instanceof Collection;
        boolean foundInvalid = false;
        // An empty collection skips the loop and falls through to return true.
        if (!isCollection || !((Collection) iterable).isEmpty()) {
            Iterator iterator = iterable.iterator();
            // The loop keeps reading while elements are valid and returns true when they run out.
            // The first invalid element ends the loop and sets foundInvalid, so the remaining
            // elements are never read.
            do {
                if (!iterator.hasNext()) {
                    return !foundInvalid;
                }
            } while (!((IntervalUserEventModel) iterator.next()).isInvalid());
            foundInvalid = true;
        }
        return !foundInvalid;
    }

    /**
     * The avatar is chosen in priority order: an image URL from the entry's value wins, then a
     * name-only avatar when both text and color are present, else the shared Placeholder. A null
     * entry, or one with text but no color, ends up as Placeholder.
     */
    public static final AvatarModel parseLabel(TranslationEntry entry) {
        String text;
        TranslationValue value;
        String imageUrl;
        if (entry != null && (value = entry.getValue()) != null) {
            imageUrl = value.getUrl();
        } else {
            imageUrl = null;
        }
        // initials first takes the text, then the entry's color when the entry is non-null; color
        // copies that final value.
        String initials = text = entry != null ? entry.getText() : null;
        if (entry != null) {
            initials = entry.getColor();
        }
        String color = initials;
        if (imageUrl != null) {
            return new AvatarModel.Image(imageUrl);
        }
        if (text != null && color != null) {
            return new AvatarModel.OnlyName(text, color);
        }
        return AvatarModel.Placeholder.INSTANCE;
    }

    /**
     * The title is the first holiday name, with the localized HOLIDAY string as the fallback when
     * the list is empty or its first element is null; names [A, B] give title A. The subtitle is
     * always the localized all-day text.
     */
    private static final UserEventsAdditionalEventsParams buildHolidayEvent(AvailabilityUserHolidaysUI holidays, MonthSymbols symbols) {
        String name;
        return new UserEventsAdditionalEventsParams(
                -1L,
                (name = (String) CollectionsKt.firstOrNull(holidays.getNames())) != null ? name : symbols.getSymbol(LocalizedString.HOLIDAY),
                symbols.getSymbol(CalendarText.ALL_DAY)
        );
    }

    private static final UserEventsAdditionalEventsParams buildWorkHoursEvent(AvailabilityWorkHourUI workHours, MonthSymbols symbols) {
        LocalTime workFrom = workHours.getWorkFrom();
        Object fromText;
        // When workFrom is null or formatting yields null, fromText falls back to a LocalTime of
        // 09:00 instead of a string, and format receives it as a plain Object.
        if (workFrom == null || (fromText = DateFormats.INSTANCE.getHourMinuteFormat().format(workFrom)) == null) {
            fromText = new LocalTime(9, 0, 0, 0);
        }

        LocalTime workTo = workHours.getWorkTo();
        Object toText;
        if (workTo == null || (toText = DateFormats.INSTANCE.getHourMinuteFormat().format(workTo)) == null) {
            // The end value uses the same fallback rule, with 12:00 as the default.
            toText = new LocalTime(12, 0, 0, 0);
        }

        // The template is filled with start then end; with workFrom null and workTo 17:30 it gets
        // the 09:00 LocalTime and the formatted 17:30.
        String rangeText = TextFormatKtKt.format(
                symbols.getSymbol(AvailabilityIntervalsText.WORKS_FROM_TO),
                fromText,
                toText
        );

        // The title is the localized non-working-hours text, the subtitle is the filled range, and
        // the id is -1 as in the holiday row.
        return new UserEventsAdditionalEventsParams(-1L, symbols.getSymbol(AvailabilityIntervalsText.NON_WORKING_HOURS), rangeText);
    }
}
