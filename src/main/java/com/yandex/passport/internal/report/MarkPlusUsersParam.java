/*
 * Reports the markPlusUsers flag as a mark_plus_users parameter whose value is the text true or
 * false.
 */
package com.yandex.passport.internal.report;

public final class MarkPlusUsersParam implements ReportParameter {
    private final String name;
    private final String value;

    public MarkPlusUsersParam(boolean markPlusUsers) {
        this.name = "mark_plus_users";
        this.value = String.valueOf(markPlusUsers);
    }

    @Override // com.yandex.passport.internal.report.ReportParameter
    public boolean isEnabled() {
        // Enablement is left to ReportParameterDefaults; a primitive boolean leaves no absent case
        // to switch off.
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
