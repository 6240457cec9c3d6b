/*
 * Reports an int as the "code" parameter in decimal text, so new CodeParam(-1) gives the value
 * "-1". isEnabled is left to ReportParameterDefaults.
 */
package com.yandex.passport.internal.report;

public final class CodeParam implements ReportParameter {
    private final String name = "code";

    private final String value;

    public CodeParam(int i) {
        this.value = String.valueOf(i);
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
