/*
 * Creates WebAuthnCommandPerformer instances from a WebAuthnBridge and an ErrorEventReporter. It
 * takes the same two inputs as the WebAuthnPerformer factory but builds the command performer
 * type.
 */
package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.internal.report.reporters.ErrorEventReporter;
import com.yandex.passport.internal.sloth.webauthn.WebAuthnBridge;

public final class WebAuthnSessionFactory implements dagger.internal.Factory {
    private final javax.inject.Provider webAuthnBridgeProvider;
    private final javax.inject.Provider errorEventReporterProvider;

    /**
     * Keeps the two raw providers unresolved, with the bridge first and the reporter second,
     * matching the casts in get().
     */
    public WebAuthnSessionFactory(javax.inject.Provider webAuthnBridgeProvider, javax.inject.Provider errorEventReporterProvider) {
        this.webAuthnBridgeProvider = webAuthnBridgeProvider;
        this.errorEventReporterProvider = errorEventReporterProvider;
    }

    public static WebAuthnSessionFactory create(javax.inject.Provider webAuthnBridgeProvider, javax.inject.Provider errorEventReporterProvider) {
        return new WebAuthnSessionFactory(webAuthnBridgeProvider, errorEventReporterProvider);
    }

    public static WebAuthnCommandPerformer newInstance(WebAuthnBridge webAuthnBridge, ErrorEventReporter errorEventReporter) {
        return new WebAuthnCommandPerformer(webAuthnBridge, errorEventReporter);
    }

    @Override
    public WebAuthnCommandPerformer get() {
        // Each call resolves both providers afresh and constructs a new performer, and a mistyped
        // provider value throws ClassCastException.
        return newInstance((WebAuthnBridge) this.webAuthnBridgeProvider.get(), (ErrorEventReporter) this.errorEventReporterProvider.get());
    }
}
