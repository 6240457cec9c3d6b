/*
 * Wraps a bouncer parameters object as the "bouncer_parameters" report parameter. The object is
 * turned into a string once, at construction, so getValue only returns the stored text.
 */
package com.yandex.passport.internal.report;

import com.yandex.passport.internal.ui.bouncer.model.BouncerParameters;
import com.yandex.passport.internal.ui.bouncer.model.HostAppDataProvider;

public final class BouncerParametersParam implements ReportParameter {
    private final String name = "bouncer_parameters";

    private final String value;

    public BouncerParametersParam(BouncerParameters bouncerParameters) {
        // A null argument and a null string from HostAppDataProvider.toReportString both end up as
        // the literal text "null", so value is never null.
        String result;
        if (bouncerParameters == null) {
            result = null;
        } else {
            result = HostAppDataProvider.toReportString(bouncerParameters);
        }

        String str = result;
        if (str == null) {
            str = "null";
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
