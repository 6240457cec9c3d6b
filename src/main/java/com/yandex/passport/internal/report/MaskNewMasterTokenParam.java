/*
 * Reports a new master token as mask_new_master_token, storing only its hashed form.
 */
package com.yandex.passport.internal.report;

public final class MaskNewMasterTokenParam implements ReportParameter {
    private final String name;
    private final String value;

    public MaskNewMasterTokenParam(String token) {
        String hash;
        this.name = "mask_new_master_token";
        // hashValue is skipped for a null token. That case and a null hash both give the literal
        // text null, so getValue never returns null.
        this.value = (token == null || (hash = ReportUtils.hashValue(token)) == null) ? "null" : hash;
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
