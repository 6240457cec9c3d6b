/*
 * Reports a push platform string under the name "push_platform". Null is stored as the empty
 * string, so the value is never null, and null input and empty input look the same.
 */
package com.yandex.passport.internal.report;

public final class PushPlatformParam2 implements ReportParameter {
    private final String name = "push_platform";

    private final String value;

    public PushPlatformParam2(String str) {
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
