package com.yandex.passport.internal.report;

/**
 * force_native
 * Значение, говорящее о том, что надо использовать только нативный способ авторизации
 */
public final class ForceNativeParam implements ReportParameter {
    /**
     * force_native
     * Значение, говорящее о том, что надо использовать только нативный способ авторизации
     */
    public ForceNativeParam(boolean forceNative) {
        name = "force_native";
        // Stored as "true" or "false". Whether the parameter is reported is left to the shared
        // default, not to the flag.
        value = String.valueOf(forceNative);
    }

    private final String name;
    private final String value;

    @Override
    public boolean isEnabled() {
        return ReportParameterDefaults.isEnabled(this);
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
