/*
 * Reports a track id as a track_id parameter that holds a hex digest instead of the raw id.
 */
package com.yandex.passport.internal.report;

public final class TrackIdHashParam implements ReportParameter {
    private final String name;
    private final String value;

    // The track id is reported only as its SHA-256 digest.
    public TrackIdHashParam(String trackId) {
        String hash;
        this.name = "track_id";
        // digestToHex is not called for a null id. A null id or a null digest leaves the literal
        // text null, so getValue never returns null.
        if (trackId == null || (hash = ReportUtils.digestToHex(trackId, "SHA-256")) == null) {
            hash = "null";
        }
        this.value = hash;
    }

    @Override // com.yandex.passport.internal.report.ReportParameter
    public boolean isEnabled() {
        return ReportParameter.ReportParameterDefaults.isEnabled(this);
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
