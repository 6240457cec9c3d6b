/*
 * Report parameter result_code. It holds the int as decimal text computed once, so -1 becomes "-1"
 * and 0 becomes "0"; ReportParameterDefaults decides whether it is sent.
 */
package com.yandex.passport.internal.report;

/**
 * result_code
 * Код результата
 */
public final class ResultCodeParam implements ReportParameter {
    /**
     * result_code
     * Код результата
     */
    public ResultCodeParam(int resultCode) {
        name = "result_code";
        value = String.valueOf(resultCode);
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
