/*
 * Lists five flow kinds, with $ENTRIES holding the Kotlin entries list built from values().
 */
package com.yandex.passport.internal.ui.domik;

import kotlin.enums.EnumEntriesKt;

public enum DomikFlow {
    BIND_PHONE,
    SOCIAL_REGISTRATION,
    LITE_REGISTRATION,
    FORCE_UPGRADE,
    SKIP_VERIFY;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
