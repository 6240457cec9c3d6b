/*
 * Assembles a SlothPerformerProvider out of thirteen performer objects, each drawn from its own
 * injected Provider. The providers are captured once, through the constructor or the static
 * create, and kept in final fields, and none of them is queried until get() runs. get() then asks
 * each provider for its value, casts it to the concrete performer type and passes the thirteen
 * results, in a fixed order, to newInstance, which calls the SlothPerformerProvider constructor.
 * newInstance can also be called directly with ready-made performers, bypassing the providers
 * entirely.
 */
package com.yandex.passport.internal.sloth.performers;

public final class AllPerformersFactory implements dagger.internal.Factory {
    /**
     * The thirteen Provider fields are raw types, so the compiler cannot check what each one
     * yields. The cast in get() is the only type check, and a provider wired to the wrong slot
     * fails there with a ClassCastException rather than at construction.
     */
    private final javax.inject.Provider eulaCommandPerformerProvider;

    private final javax.inject.Provider limitedPerformerProvider;

    private final javax.inject.Provider phoneRegionCommandPerformerProvider;

    private final javax.inject.Provider smsRetrieverPerformerProvider;

    private final javax.inject.Provider appSignatureCommandPerformerProvider;

    private final javax.inject.Provider getXTokenClientIdPerformerProvider;

    private final javax.inject.Provider credentialManagerPerformerProvider;

    private final javax.inject.Provider requestMagicLinkParamsPerformerProvider;

    private final javax.inject.Provider savedExperimentsPerformerProvider;

    private final javax.inject.Provider saveCredentialsPerformerProvider;

    private final javax.inject.Provider webAuthnPerformerProvider;

    private final javax.inject.Provider webAuthnCommandPerformerProvider;

    private final javax.inject.Provider webAuthnAvailabilityPerformerProvider;

    /**
     * Only stores references and queries no provider, so construction succeeds even if a provider
     * would later fail. Argument order must match the field list, because every parameter has the
     * same raw type and a swapped pair still compiles.
     */
    public AllPerformersFactory(javax.inject.Provider eulaCommandPerformerProvider, javax.inject.Provider limitedPerformerProvider, javax.inject.Provider phoneRegionCommandPerformerProvider, javax.inject.Provider smsRetrieverPerformerProvider, javax.inject.Provider appSignatureCommandPerformerProvider, javax.inject.Provider getXTokenClientIdPerformerProvider, javax.inject.Provider credentialManagerPerformerProvider, javax.inject.Provider requestMagicLinkParamsPerformerProvider, javax.inject.Provider savedExperimentsPerformerProvider, javax.inject.Provider saveCredentialsPerformerProvider, javax.inject.Provider webAuthnPerformerProvider, javax.inject.Provider webAuthnCommandPerformerProvider, javax.inject.Provider webAuthnAvailabilityPerformerProvider) {
        this.eulaCommandPerformerProvider = eulaCommandPerformerProvider;
        this.limitedPerformerProvider = limitedPerformerProvider;
        this.phoneRegionCommandPerformerProvider = phoneRegionCommandPerformerProvider;
        this.smsRetrieverPerformerProvider = smsRetrieverPerformerProvider;
        this.appSignatureCommandPerformerProvider = appSignatureCommandPerformerProvider;
        this.getXTokenClientIdPerformerProvider = getXTokenClientIdPerformerProvider;
        this.credentialManagerPerformerProvider = credentialManagerPerformerProvider;
        this.requestMagicLinkParamsPerformerProvider = requestMagicLinkParamsPerformerProvider;
        this.savedExperimentsPerformerProvider = savedExperimentsPerformerProvider;
        this.saveCredentialsPerformerProvider = saveCredentialsPerformerProvider;
        this.webAuthnPerformerProvider = webAuthnPerformerProvider;
        this.webAuthnCommandPerformerProvider = webAuthnCommandPerformerProvider;
        this.webAuthnAvailabilityPerformerProvider = webAuthnAvailabilityPerformerProvider;
    }

    /**
     * Static entry point equivalent to the constructor, taking the providers in the same order.
     */
    public static AllPerformersFactory create(javax.inject.Provider eulaCommandPerformerProvider, javax.inject.Provider limitedPerformerProvider, javax.inject.Provider phoneRegionCommandPerformerProvider, javax.inject.Provider smsRetrieverPerformerProvider, javax.inject.Provider appSignatureCommandPerformerProvider, javax.inject.Provider getXTokenClientIdPerformerProvider, javax.inject.Provider credentialManagerPerformerProvider, javax.inject.Provider requestMagicLinkParamsPerformerProvider, javax.inject.Provider savedExperimentsPerformerProvider, javax.inject.Provider saveCredentialsPerformerProvider, javax.inject.Provider webAuthnPerformerProvider, javax.inject.Provider webAuthnCommandPerformerProvider, javax.inject.Provider webAuthnAvailabilityPerformerProvider) {
        return new AllPerformersFactory(eulaCommandPerformerProvider, limitedPerformerProvider, phoneRegionCommandPerformerProvider, smsRetrieverPerformerProvider, appSignatureCommandPerformerProvider, getXTokenClientIdPerformerProvider, credentialManagerPerformerProvider, requestMagicLinkParamsPerformerProvider, savedExperimentsPerformerProvider, saveCredentialsPerformerProvider, webAuthnPerformerProvider, webAuthnCommandPerformerProvider, webAuthnAvailabilityPerformerProvider);
    }

    /**
     * Positional pass-through to the SlothPerformerProvider constructor. The thirteen parameters
     * here have distinct types, so unlike in create, a misordered call would not compile.
     */
    public static SlothPerformerProvider newInstance(EulaCommandPerformer eulaCommandPerformer, LimitedPerformer limitedPerformer, PhoneRegionCommandPerformer phoneRegionCommandPerformer, SmsRetrieverPerformer smsRetrieverPerformer, AppSignatureCommandPerformer appSignatureCommandPerformer, GetXTokenClientIdPerformer getXTokenClientIdPerformer, CredentialManagerPerformer credentialManagerPerformer, RequestMagicLinkParamsPerformer requestMagicLinkParamsPerformer, SavedExperimentsPerformer savedExperimentsPerformer, SaveCredentialsPerformer saveCredentialsPerformer, WebAuthnPerformer webAuthnPerformer, WebAuthnCommandPerformer webAuthnCommandPerformer, WebAuthnAvailabilityPerformer webAuthnAvailabilityPerformer) {
        return new SlothPerformerProvider(eulaCommandPerformer, limitedPerformer, phoneRegionCommandPerformer, smsRetrieverPerformer, appSignatureCommandPerformer, getXTokenClientIdPerformer, credentialManagerPerformer, requestMagicLinkParamsPerformer, savedExperimentsPerformer, saveCredentialsPerformer, webAuthnPerformer, webAuthnCommandPerformer, webAuthnAvailabilityPerformer);
    }

    /**
     * Every call builds a new SlothPerformerProvider with the new operator. Whether the performers
     * inside it are fresh or shared depends on what each provider returns, which this class does
     * not control.
     */
    @Override
    public SlothPerformerProvider get() {
        // Java evaluates the arguments left to right, so the providers are queried in field order,
        // from the EULA one to the WebAuthn availability one. If any get() or cast throws, the
        // remaining providers are not queried and no SlothPerformerProvider is created.
        return newInstance((EulaCommandPerformer) this.eulaCommandPerformerProvider.get(), (LimitedPerformer) this.limitedPerformerProvider.get(), (PhoneRegionCommandPerformer) this.phoneRegionCommandPerformerProvider.get(), (SmsRetrieverPerformer) this.smsRetrieverPerformerProvider.get(), (AppSignatureCommandPerformer) this.appSignatureCommandPerformerProvider.get(), (GetXTokenClientIdPerformer) this.getXTokenClientIdPerformerProvider.get(), (CredentialManagerPerformer) this.credentialManagerPerformerProvider.get(), (RequestMagicLinkParamsPerformer) this.requestMagicLinkParamsPerformerProvider.get(), (SavedExperimentsPerformer) this.savedExperimentsPerformerProvider.get(), (SaveCredentialsPerformer) this.saveCredentialsPerformerProvider.get(), (WebAuthnPerformer) this.webAuthnPerformerProvider.get(), (WebAuthnCommandPerformer) this.webAuthnCommandPerformerProvider.get(), (WebAuthnAvailabilityPerformer) this.webAuthnAvailabilityPerformerProvider.get());
    }
}
