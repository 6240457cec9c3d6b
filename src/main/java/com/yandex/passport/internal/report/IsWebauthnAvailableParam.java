/*
 * Report parameter is_webauthn_available. The constructor fixes its value as the text "true" or
 * "false" from the boolean, and ReportParameterDefaults.isEnabled decides whether the parameter is
 * sent.
 */
package com.yandex.passport.internal.report;

/**
 * is_webauthn_available
 * Доступен ли webauthn
 */
public final class IsWebauthnAvailableParam implements ReportParameter {
    /**
     * is_webauthn_available
     * Доступен ли webauthn
     */
    public IsWebauthnAvailableParam(boolean isWebauthnAvailable) {
        name = "is_webauthn_available";
        value = String.valueOf(isWebauthnAvailable);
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
