/*
 * Supplies one fixed report parameter through a single shared instance: the name am_version paired
 * with a literal version string. The private constructor keeps INSTANCE the only object, and both
 * strings are constants that never change at runtime.
 */
package com.yandex.passport.internal.report;

public final class AmVersionParam implements ReportParameter {
    public static final AmVersionParam INSTANCE = new AmVersionParam();
    private static final String name = "am_version";
    private static final String value = "7.47.0";

    private AmVersionParam() {
    }

    @Override // com.yandex.passport.internal.report.ReportParameter
    public boolean isEnabled() {
        // Whether the parameter is enabled is left to ReportParameterDefaults, and nothing here
        // overrides it.
        return ReportParameter.ReportParameterDefaults.isEnabled(this);
    }

    @Override // com.yandex.passport.internal.report.ReportParameter
    public String getName() {
        return name;
    }

    @Override // com.yandex.passport.internal.report.ReportParameter
    public String getValue() {
        return value;
    }
}
