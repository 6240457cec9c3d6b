package com.yandex.passport.internal.sloth.webauthn;

import kotlin.coroutines.Continuation;

import androidx.fragment.app.FragmentActivity;

public interface WebAuthnBridge {
    /**
     * callMethod and callMethodAsync share one signature, so the caller picks between them by name
     * only.
     */
    Object callMethod(String str, Continuation continuation);

    Object callMethodAsync(String str, Continuation continuation);

    void attachFragment(FragmentActivity host);

    Object getCurrentState();
}
