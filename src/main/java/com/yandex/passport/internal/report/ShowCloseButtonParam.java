/*
 * Report parameter show_close_button. Its value is "true" or "false", fixed from the constructor's
 * boolean, and ReportParameterDefaults.isEnabled decides whether the parameter is sent.
 */
package com.yandex.passport.internal.report;

/**
 * show_close_button
 * Отображать ли кнопку закрытия
 */
public final class ShowCloseButtonParam implements ReportParameter {
    /**
     * show_close_button
     * Отображать ли кнопку закрытия
     */
    public ShowCloseButtonParam(boolean showCloseButton) {
        name = "show_close_button";
        value = String.valueOf(showCloseButton);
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
