/*
 * Reports whether a token was transferred as the was_transferred_token parameter, with the text
 * true or false.
 */
package com.yandex.passport.internal.report;

public final class WasTransferredTokenParam implements ReportParameter {
    private final String name;
    private final String value;

    public WasTransferredTokenParam(boolean wasTransferred) {
        this.name = "was_transferred_token";
        // String.valueOf(boolean) yields exactly true or false, so the value is one of two fixed
        // strings, and a primitive leaves no null case.
        this.value = String.valueOf(wasTransferred);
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
