/*
 * Reports a uid as uid_disabled_autologin in decimal text.
 */
package com.yandex.passport.internal.report;

public final class UidDisabledAutologinParam implements ReportParameter {
    private final String name;
    private final String value;

    public UidDisabledAutologinParam(long uid) {
        this.name = "uid_disabled_autologin";
        // The uid is a primitive long, so there is no null case: 0 becomes 0, and a negative value
        // keeps its minus sign, as in -5.
        this.value = String.valueOf(uid);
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
