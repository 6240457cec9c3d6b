/*
 * Report parameter service. String.valueOf resolves to its Object overload here, so a null
 * argument becomes the text "null"; ReportParameterDefaults decides whether the parameter is sent.
 */
package com.yandex.passport.internal.report;

/**
 * service
 * Параметр сервиса
 */
public final class ServiceParam implements ReportParameter {
    /**
     * service
     * Параметр сервиса
     */
    public ServiceParam(String service) {
        name = "service";
        value = String.valueOf(service);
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
