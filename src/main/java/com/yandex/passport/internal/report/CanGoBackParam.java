/*
 * Reports a boolean as the "can_go_back" parameter, stored as the text "true" or "false", and
 * leaves isEnabled to ReportParameterDefaults.
 */
package com.yandex.passport.internal.report;

public final class CanGoBackParam implements ReportParameter {
    private final String name = "can_go_back";

    private final String value;

    public CanGoBackParam(boolean canGoBack) {
        this.value = String.valueOf(canGoBack);
    }

    @Override
    public boolean isEnabled() {
        return ReportParameter.ReportParameterDefaults.isEnabled(this);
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
