/*
 * Reports a master token as mask_master_token, storing only what ReportUtils.hashValue returns for
 * it.
 */
package com.yandex.passport.internal.report;

public final class MaskMasterTokenParam implements ReportParameter {
    private final String name;
    private final String value;

    public MaskMasterTokenParam(String token) {
        this.name = "mask_master_token";
        // The token is hashed once here, and the raw token is not kept in any field. A null token
        // is handed to hashValue as is, so what it yields then depends on hashValue.
        this.value = ReportUtils.hashValue(token);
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
