/*
 * Report parameter is_actual. String.valueOf turns the boolean into "true" or "false" once in the
 * constructor, and enablement is delegated to ReportParameterDefaults.
 */
package com.yandex.passport.internal.report;

/**
 * is_actual
 * Признак актуальности
 */
public final class IsActualParam implements ReportParameter {
    /**
     * is_actual
     * Признак актуальности
     */
    public IsActualParam(boolean isActual) {
        name = "is_actual";
        value = String.valueOf(isActual);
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
