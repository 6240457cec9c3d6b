/*
 * Builds a muid parameter from either a Long or a String uid; both paths end in the String
 * constructor.
 */
package com.yandex.passport.internal.report;

public final class MuidStringParam implements ReportParameter {
    private final boolean isEnabled;
    private final String name;
    private final String value;

    public MuidStringParam(Long uid) {
        // A non-null Long becomes its decimal text, so 42L gives 42. A null Long stays null, so
        // the String constructor disables the parameter.
        this(uid != null ? String.valueOf(uid) : null);
    }

    public MuidStringParam(String muid) {
        this.name = "muid";
        this.value = String.valueOf(muid);
        this.isEnabled = muid != null;
    }

    @Override // com.yandex.passport.internal.report.ReportParameter
    public boolean isEnabled() {
        return this.isEnabled;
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
