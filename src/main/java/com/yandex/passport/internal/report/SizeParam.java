/*
 * Report parameter size, holding the int count as decimal text, for example 0 becomes "0";
 * ReportParameterDefaults decides whether it is sent.
 */
package com.yandex.passport.internal.report;

/**
 * size
 * Количество элементов
 */
public final class SizeParam implements ReportParameter {
    /**
     * size
     * Количество элементов
     */
    public SizeParam(int size) {
        name = "size";
        value = String.valueOf(size);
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
