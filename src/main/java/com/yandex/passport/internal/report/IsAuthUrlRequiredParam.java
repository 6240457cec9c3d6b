/*
 * Report parameter is_auth_url_required. The boolean argument becomes the fixed text "true" or
 * "false" at construction, and ReportParameterDefaults.isEnabled decides whether the parameter is
 * sent.
 */
package com.yandex.passport.internal.report;

/**
 * is_auth_url_required
 * Требуется ли auth url
 */
public final class IsAuthUrlRequiredParam implements ReportParameter {
    /**
     * is_auth_url_required
     * Требуется ли auth url
     */
    public IsAuthUrlRequiredParam(boolean isAuthUrlRequired) {
        name = "is_auth_url_required";
        value = String.valueOf(isAuthUrlRequired);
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
