/*
 * Wraps an optional uid as a member_uid report parameter that is disabled when the uid is null.
 */
package com.yandex.passport.internal.report;

public final class MemberUidParam implements ReportParameter {
    private final boolean isEnabled;
    private final String name;
    private final String value;

    public MemberUidParam(Long memberUid) {
        this.name = "member_uid";
        // String.valueOf(Object) turns null into the text null, which isEnabled then marks as
        // false. For example, 1130000L gives the value 1130000 and the parameter is enabled.
        this.value = String.valueOf(memberUid);
        this.isEnabled = memberUid != null;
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
