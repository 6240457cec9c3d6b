/*
 * Reports whether push permission is held, as "push_permission". The value is stored as the text
 * "true" or "false" at construction and cannot change afterwards.
 */
package com.yandex.passport.internal.report;

public final class PushPermissionParam implements ReportParameter {
    private final String name = "push_permission";

    private final String value;

    public PushPermissionParam(boolean hasPermission) {
        this.value = String.valueOf(hasPermission);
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
