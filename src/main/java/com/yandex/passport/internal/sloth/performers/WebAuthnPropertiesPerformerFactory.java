/*
 * Produces WebAuthnAvailabilityPerformer from three dependencies: a WebAuthnBridge,
 * PassportProperties and an ErrorEventReporter. Their providers are stored unresolved. get()
 * queries them in that order, casts the results and passes them through newInstance to the
 * performer constructor, yielding a new performer per call.
 */
package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.report.reporters.ErrorEventReporter;
import com.yandex.passport.internal.sloth.webauthn.WebAuthnBridge;

public final class WebAuthnPropertiesPerformerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider webAuthnBridgeProvider;

    private final javax.inject.Provider passportPropertiesProvider;

    private final javax.inject.Provider errorEventReporterProvider;

    /**
     * The order is bridge, properties, reporter. Since all the parameters are raw providers, a
     * misordered call compiles and only fails at the cast in get().
     */
    public WebAuthnPropertiesPerformerFactory(javax.inject.Provider webAuthnBridgeProvider, javax.inject.Provider passportPropertiesProvider, javax.inject.Provider errorEventReporterProvider) {
        this.webAuthnBridgeProvider = webAuthnBridgeProvider;
        this.passportPropertiesProvider = passportPropertiesProvider;
        this.errorEventReporterProvider = errorEventReporterProvider;
    }

    public static WebAuthnPropertiesPerformerFactory create(javax.inject.Provider webAuthnBridgeProvider, javax.inject.Provider passportPropertiesProvider, javax.inject.Provider errorEventReporterProvider) {
        return new WebAuthnPropertiesPerformerFactory(webAuthnBridgeProvider, passportPropertiesProvider, errorEventReporterProvider);
    }

    public static WebAuthnAvailabilityPerformer newInstance(WebAuthnBridge webAuthnBridge, PassportProperties passportProperties, ErrorEventReporter errorEventReporter) {
        return new WebAuthnAvailabilityPerformer(webAuthnBridge, passportProperties, errorEventReporter);
    }

    @Override
    public WebAuthnAvailabilityPerformer get() {
        // Left-to-right evaluation means the properties provider is queried only after the bridge
        // one succeeds, and the reporter is queried last.
        return newInstance((WebAuthnBridge) this.webAuthnBridgeProvider.get(), (PassportProperties) this.passportPropertiesProvider.get(), (ErrorEventReporter) this.errorEventReporterProvider.get());
    }
}
