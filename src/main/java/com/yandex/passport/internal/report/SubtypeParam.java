/*
 * Report parameter subtype. It keeps the given string, or the text "null" when the argument is
 * null; ReportParameterDefaults.isEnabled decides whether it is sent.
 */
package com.yandex.passport.internal.report;

/**
 * subtype
 * Подтип
 */
public final class SubtypeParam implements ReportParameter {
    /**
     * subtype
     * Подтип
     */
    public SubtypeParam(String subtype) {
        name = "subtype";
        value = (subtype != null) ? subtype : "null";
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
