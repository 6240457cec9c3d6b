package com.yandex.passport.internal.sloth.webauthn;

import Hi.f_2;

import androidx.fragment.app.p_2;

public interface WebAuthnBridge {
    /**
     * callMethod and callMethodAsync share one signature, so the caller picks between them by name
     * only.
     */
    Object callMethod(String str, f_2 continuation);

    Object callMethodAsync(String str, f_2 continuation);

    void attachFragment(p_2 host);

    Object getCurrentState();
}
