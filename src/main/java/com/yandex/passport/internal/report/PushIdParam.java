/*
 * Reports a push identifier as "push_id". A null argument becomes the empty string, so getValue
 * never returns null.
 */
package com.yandex.passport.internal.report;

public final class PushIdParam implements ReportParameter {
    private final String name = "push_id";

    private final String value;

    public PushIdParam(String str) {
        // For example, new PushIdParam(null).getValue() returns "" rather than "null".
        if (str == null) {
            str = "";
        }
        this.value = str;
    }

    @Override
    public boolean isEnabled() {
        return ReportParameter.ReportParameterDefaults.isEnabled(this);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}
