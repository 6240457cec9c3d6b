/*
 * Reports a notification message as "notification_message". A null message is stored as the empty
 * string, unlike BrandParam, which stores "null".
 */
package com.yandex.passport.internal.report;

public final class NotificationMessageParam implements ReportParameter {
    private final String name = "notification_message";

    private final String value;

    public NotificationMessageParam(String str) {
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
