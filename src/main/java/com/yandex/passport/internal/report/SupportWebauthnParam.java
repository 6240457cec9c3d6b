/*
 * Report parameter support_webauthn. The constructor converts the boolean to the fixed text "true"
 * or "false", and ReportParameterDefaults.isEnabled, called with this instance, decides whether it
 * is sent.
 */
package com.yandex.passport.internal.report;

/**
 * support_webauthn
 * Поддерживается ли авторизация по webauthn
 */
public final class SupportWebauthnParam implements ReportParameter {
    /**
     * support_webauthn
     * Поддерживается ли авторизация по webauthn
     */
    public SupportWebauthnParam(boolean supportWebauthn) {
        name = "support_webauthn";
        value = String.valueOf(supportWebauthn);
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
