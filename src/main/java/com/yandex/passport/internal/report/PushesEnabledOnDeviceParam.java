/*
 * Reports whether pushes are enabled on the device, as "pushes_enabled_on_device". The boolean is
 * held as the text "true" or "false", and isEnabled defers to ReportParameterDefaults.
 */
package com.yandex.passport.internal.report;

public final class PushesEnabledOnDeviceParam implements ReportParameter {
    private final String name = "pushes_enabled_on_device";

    private final String value;

    public PushesEnabledOnDeviceParam(boolean enabled) {
        this.value = String.valueOf(enabled);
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
