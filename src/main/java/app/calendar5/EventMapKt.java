/*
 * Maps EmailParams to CalendarEmailParams by copying its emails and subject; toItem only delegates
 * to convert.
 */
package app.calendar5;

import app.email2.EmailParams;

public abstract class EventMapKt {
    public static final CalendarEmailParams toItem(EmailParams source) {
        return convert(source);
    }

    private static final CalendarEmailParams convert(EmailParams source) {
        return new CalendarEmailParams(source.getEmails(), source.getSubject());
    }
}
