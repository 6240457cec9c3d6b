/*
 * Report parameter event_name. Its value is the given event name, or the four-letter text "null"
 * when the argument is null; ReportParameterDefaults.isEnabled decides whether it is sent.
 */
package com.yandex.passport.internal.report;

/**
 * event_name
 * Имя события
 */
public final class EventNameParam implements ReportParameter {
    /**
     * event_name
     * Имя события
     */
    public EventNameParam(String eventName) {
        name = "event_name";
        value = (eventName != null) ? eventName : "null";
    }

    private final String name;
    private final String value;

    @Override
    public boolean isEnabled() {
        return ReportParameterDefaults.isEnabled(this);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}
