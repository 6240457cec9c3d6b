package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.internal.report.reporters.ErrorEventReporter;
import com.yandex.passport.internal.sloth.webauthn.WebAuthnBridge;

/**
 * Builds a WebAuthnPerformer. It takes the same inputs as WebAuthnSessionFactory but yields a
 * different performer type.
 */
public final class WebAuthnPerformerFactory implements oi.e_2 {
    private final Ai.a_2 webAuthnBridgeProvider;
    private final Ai.a_2 errorEventReporterProvider;

    public WebAuthnPerformerFactory(Ai.a_2 webAuthnBridgeProvider, Ai.a_2 errorEventReporterProvider) {
        this.webAuthnBridgeProvider = webAuthnBridgeProvider;
        this.errorEventReporterProvider = errorEventReporterProvider;
    }

    public static WebAuthnPerformerFactory create(Ai.a_2 webAuthnBridgeProvider, Ai.a_2 errorEventReporterProvider) {
        return new WebAuthnPerformerFactory(webAuthnBridgeProvider, errorEventReporterProvider);
    }

    public static WebAuthnPerformer newInstance(WebAuthnBridge webAuthnBridge, ErrorEventReporter errorEventReporter) {
        return new WebAuthnPerformer(webAuthnBridge, errorEventReporter);
    }

    @Override
    public WebAuthnPerformer get() {
        // Each call fetches the bridge, then the reporter, and constructs a new performer. Nothing
        // is cached.
        return newInstance((WebAuthnBridge) this.webAuthnBridgeProvider.get(), (ErrorEventReporter) this.errorEventReporterProvider.get());
    }
}
