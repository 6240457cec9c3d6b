package com.yandex.passport.internal.ui.domik;

import Ji.b_2;

/**
 * The constant order fixes each ordinal() and the order of values(), so new flows belong at the
 * end.
 */
public enum DomikFlow {
    BIND_PHONE,
    SOCIAL_REGISTRATION,
    LITE_REGISTRATION,
    FORCE_UPGRADE,
    SKIP_VERIFY;

    private static final Ji.a_2 $ENTRIES = b_2.a(values());
}
