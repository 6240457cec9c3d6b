/*
 * Report parameter is_relogin. The boolean is converted once to "true" or "false" and never
 * changes, and ReportParameterDefaults.isEnabled decides whether the parameter is sent.
 */
package com.yandex.passport.internal.report;

/**
 * is_relogin
 * Является ли процесс повторным входом
 */
public final class IsReloginParam implements ReportParameter {
    /**
     * is_relogin
     * Является ли процесс повторным входом
     */
    public IsReloginParam(boolean isRelogin) {
        name = "is_relogin";
        value = String.valueOf(isRelogin);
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
