/*
 * Report parameter force_update. Its value is "true" or "false", fixed at construction from the
 * boolean; ReportParameterDefaults.isEnabled, called with this instance, decides whether it is
 * sent.
 */
package com.yandex.passport.internal.report;

/**
 * force_update
 * Нужно ли принудительное обновление
 */
public final class ForceUpdateParam implements ReportParameter {
    /**
     * force_update
     * Нужно ли принудительное обновление
     */
    public ForceUpdateParam(boolean forceUpdate) {
        name = "force_update";
        value = String.valueOf(forceUpdate);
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
