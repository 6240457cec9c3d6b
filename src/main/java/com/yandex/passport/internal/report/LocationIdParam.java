/*
 * Wraps an optional location id as a location_id report parameter that is disabled when the id is
 * absent.
 */
package com.yandex.passport.internal.report;

public final class LocationIdParam implements ReportParameter {
    private final boolean isEnabled;
    private final String name;
    private final String value;

    public LocationIdParam(Long locationId) {
        this.name = "location_id";
        // A null Long goes to String.valueOf(Object) and becomes the text null, but isEnabled is
        // then false. For example, 213L gives the value 213 and enabled true.
        this.value = String.valueOf(locationId);
        this.isEnabled = locationId != null;
    }

    @Override // com.yandex.passport.internal.report.ReportParameter
    public boolean isEnabled() {
        return this.isEnabled;
    }

    @Override // com.yandex.passport.internal.report.ReportParameter
    public String getName() {
        return this.name;
    }

    @Override // com.yandex.passport.internal.report.ReportParameter
    public String getValue() {
        return this.value;
    }
}
