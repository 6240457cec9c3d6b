/*
 * Reports a count as the uids_hidden_count parameter in decimal text.
 */
package com.yandex.passport.internal.report;

public final class UidsHiddenCountParam implements ReportParameter {
    private final String name;
    private final String value;

    public UidsHiddenCountParam(int count) {
        this.name = "uids_hidden_count";
        // The int is taken as is, with no range check, so 3 gives 3 and -1 gives -1. Enablement is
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
