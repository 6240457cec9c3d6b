/*
 * Reports a count as the uids_shown_count parameter in decimal text.
 */
package com.yandex.passport.internal.report;

public final class UidsShownCountParam implements ReportParameter {
    private final String name;
    private final String value;

    public UidsShownCountParam(int count) {
        this.name = "uids_shown_count";
        // The int is taken as is, with no range check, so 0 gives 0 and -1 gives -1. Enablement is
        // left to ReportParameterDefaults.
        this.value = String.valueOf(count);
    }

    @Override // com.yandex.passport.internal.report.ReportParameter
    public boolean isEnabled() {
        return ReportParameter.ReportParameterDefaults.isEnabled(this);
    }

    @Override // com.yandex.passport.internal.report.ReportParameter
    public String getName() {
        return this.name;
    }

    @Override // com.yandex.passport.internal.report.ReportParameter
    public String getValue() {
        return this.value;
    }
}
