/*
 * Report parameter success. The constructor turns the boolean into "true" or "false" once, and
 * ReportParameterDefaults.isEnabled decides whether the parameter is sent.
 */
package com.yandex.passport.internal.report;

/**
 * success
 * Успешность действия
 */
public final class SuccessParam implements ReportParameter {
    /**
     * success
     * Успешность действия
     */
    public SuccessParam(boolean success) {
        name = "success";
        value = String.valueOf(success);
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
