/*
 * Report parameter is_finishing. The constructor stores its boolean as "true" or "false", and
 * ReportParameterDefaults.isEnabled decides whether the parameter is sent.
 */
package com.yandex.passport.internal.report;

/**
 * is_finishing
 * Признак завершения
 */
public final class IsFinishingParam implements ReportParameter {
    /**
     * is_finishing
     * Признак завершения
     */
    public IsFinishingParam(boolean isFinishing) {
        name = "is_finishing";
        value = String.valueOf(isFinishing);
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
