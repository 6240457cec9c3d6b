/*
 * Reports a Uid as a muid parameter in its serialized form, disabled when the uid is null.
 */
package com.yandex.passport.internal.report;

import com.yandex.passport.internal.entities.Uid;

public final class MuidParam implements ReportParameter {
    private final boolean isEnabled;
    private final String name;
    private final String value;

    public MuidParam(Uid uid) {
        String serialized;
        this.name = "muid";
        // toSerialized is tried only for a non-null uid. If it returns null, String.valueOf(uid)
        // uses the uid's own toString. A null uid gives the text null, with isEnabled false.
        this.value = (uid == null || (serialized = uid.toSerialized()) == null) ? String.valueOf(uid) : serialized;
        this.isEnabled = uid != null;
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
