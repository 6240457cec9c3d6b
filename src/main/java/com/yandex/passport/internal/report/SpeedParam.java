/*
 * Report parameter speed, holding the long as decimal text fixed at construction, for example 250L
 * becomes "250"; ReportParameterDefaults decides whether it is sent.
 */
package com.yandex.passport.internal.report;

/**
 * speed
 * Значение скорости
 */
public final class SpeedParam implements ReportParameter {
    /**
     * speed
     * Значение скорости
     */
    public SpeedParam(long speed) {
        name = "speed";
        value = String.valueOf(speed);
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
