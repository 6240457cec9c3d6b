/*
 * Report parameter xtoken_has_muid. Its value is the text "true" or "false", fixed from the
 * constructor's boolean, and ReportParameterDefaults.isEnabled decides whether it is sent.
 */
package com.yandex.passport.internal.report;

/**
 * xtoken_has_muid
 * Содержит ли XToken muid
 */
public final class XtokenHasMuidParam implements ReportParameter {
    /**
     * xtoken_has_muid
     * Содержит ли XToken muid
     */
    public XtokenHasMuidParam(boolean xtokenHasMuid) {
        name = "xtoken_has_muid";
        value = String.valueOf(xtokenHasMuid);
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
