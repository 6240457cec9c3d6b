/*
 * Reports a logged-in flag as user_id_logged_in, with the text true or false.
 */
package com.yandex.passport.internal.report;

public final class UserIdLoggedInParam implements ReportParameter {
    private final String name;
    private final String value;

    public UserIdLoggedInParam(boolean loggedIn) {
        this.name = "user_id_logged_in";
        // String.valueOf(boolean) yields exactly true or false, so the value is one of two fixed
        // strings, and a primitive leaves no null case.
        this.value = String.valueOf(loggedIn);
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
