/*
 * Reports a brand string as the "brand" parameter. String.valueOf turns a null argument into the
 * text "null", so the stored value is never null.
 */
package com.yandex.passport.internal.report;

public final class BrandParam implements ReportParameter {
    private final String name = "brand";

    private final String value;

    public BrandParam(String str) {
        this.value = String.valueOf(str);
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
