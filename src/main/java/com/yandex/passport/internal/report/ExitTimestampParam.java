/*
 * Report parameter exit_timestamp_epoch_ms, holding a millisecond timestamp as decimal text built
 * once in the constructor; ReportParameterDefaults decides whether it is sent.
 */
package com.yandex.passport.internal.report;

/**
 * exit_timestamp_epoch_ms
 * Временная метка (Timestamp) завершения работы процесса
 */
public final class ExitTimestampParam implements ReportParameter {
    /**
     * exit_timestamp_epoch_ms
     * Временная метка (Timestamp) завершения работы процесса
     */
    public ExitTimestampParam(long exitTimestampEpochMs) {
        name = "exit_timestamp_epoch_ms";
        // For example 1234L becomes "1234"; a negative input keeps its minus sign.
        value = String.valueOf(exitTimestampEpochMs);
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
