/*
 * Turns login properties into a login_properties report parameter by formatting them to text once,
 * in the constructor.
 */
package com.yandex.passport.internal.report;

public final class LoginPropertiesParam implements ReportParameter {
    private final String name;
    private final String value;

    public LoginPropertiesParam(com.yandex.passport.internal.properties.LoginProperties loginProperties) {
        String formatted;
        this.name = "login_properties";
        // A null input and a null result from LoginPropertiesFormatter.format both fall back to
        // the literal text null, so getValue never returns null. The formatter is not called when
        // the input is null.
        this.value = (loginProperties == null || (formatted = com.yandex.passport.internal.ui.bouncer.model.LoginPropertiesFormatter.format(loginProperties)) == null) ? "null" : formatted;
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
