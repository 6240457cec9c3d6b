/*
 * Reports whether a web view was closed; note that the reported name is is_web_view_closed.
 */
package com.yandex.passport.internal.report;

public final class WebViewClosedParam implements ReportParameter {
    private final String name;
    private final String value;

    public WebViewClosedParam(boolean isClosed) {
        this.name = "is_web_view_closed";
        // String.valueOf(boolean) yields exactly true or false, so the value is one of two fixed
        // strings, and a primitive leaves no null case.
        this.value = String.valueOf(isClosed);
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
