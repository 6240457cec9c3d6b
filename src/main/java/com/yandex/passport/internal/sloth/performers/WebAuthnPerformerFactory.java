/*
 * Builds a WebAuthnPerformer from a WebAuthnBridge and an ErrorEventReporter. Both stay behind raw
 * providers until get() fetches them and creates a new performer.
 */
package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.internal.report.reporters.ErrorEventReporter;
import com.yandex.passport.internal.sloth.webauthn.WebAuthnBridge;

public final class WebAuthnPerformerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider webAuthnBridgeProvider;
    private final javax.inject.Provider errorEventReporterProvider;

    public WebAuthnPerformerFactory(javax.inject.Provider webAuthnBridgeProvider, javax.inject.Provider errorEventReporterProvider) {
        this.webAuthnBridgeProvider = webAuthnBridgeProvider;
        this.errorEventReporterProvider = errorEventReporterProvider;
    }

    public static WebAuthnPerformerFactory create(javax.inject.Provider webAuthnBridgeProvider, javax.inject.Provider errorEventReporterProvider) {
        return new WebAuthnPerformerFactory(webAuthnBridgeProvider, errorEventReporterProvider);
    }

    /**
     * Used by get(), and also callable directly with already-resolved dependencies when no
     * provider is involved.
     */
    public static WebAuthnPerformer newInstance(WebAuthnBridge webAuthnBridge, ErrorEventReporter errorEventReporter) {
        return new WebAuthnPerformer(webAuthnBridge, errorEventReporter);
    }

    @Override
    public WebAuthnPerformer get() {
        // The bridge is resolved before the reporter, so a failure in the bridge provider leaves
        // the reporter provider untouched.
        return newInstance((WebAuthnBridge) this.webAuthnBridgeProvider.get(), (ErrorEventReporter) this.errorEventReporterProvider.get());
    }
}
