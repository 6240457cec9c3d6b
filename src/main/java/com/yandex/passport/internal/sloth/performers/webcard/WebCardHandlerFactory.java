/*
 * Assembles a WebCardCommandProvider from seven command performers, each drawn from its own
 * provider at get() time. WebCardCommandPerformer and SetPopupSizePerformer come from the webcard
 * factories in this package. The other five are performers from the parent performers package. The
 * constructor, create() and newInstance() all take their arguments in one fixed positional order,
 * and that order alone ties each provider to its performer.
 */
package com.yandex.passport.internal.sloth.performers.webcard;

import javax.inject.Provider;
import com.yandex.passport.internal.sloth.performers.CredentialManagerPerformer;
import com.yandex.passport.internal.sloth.performers.EulaCommandPerformer;
import com.yandex.passport.internal.sloth.performers.PhoneRegionCommandPerformer;
import com.yandex.passport.internal.sloth.performers.SavedExperimentsPerformer;
import com.yandex.passport.internal.sloth.performers.WebAuthnAvailabilityPerformer;
import dagger.internal.Factory;

public final class WebCardHandlerFactory implements Factory {

    private final Provider webCardPerformerProvider;
    private final Provider webCardControllerProvider;
    private final Provider actionPerformerProvider;
    private final Provider showPerformerProvider;
    private final Provider closePerformerProvider;
    private final Provider openPerformerProvider;
    private final Provider reloadPerformerProvider;

    /**
     * Provider N feeds argument N of newInstance, whatever the field names say. The slots are: the
     * WebCardCommandPerformer, then SetPopupSizePerformer, then the phone region, saved
     * experiments, EULA, credential manager and WebAuthn availability performers.
     */
    public WebCardHandlerFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        this.webCardPerformerProvider = provider;
        this.webCardControllerProvider = provider2;
        this.actionPerformerProvider = provider3;
        this.showPerformerProvider = provider4;
        this.closePerformerProvider = provider5;
        this.openPerformerProvider = provider6;
        this.reloadPerformerProvider = provider7;
    }

    public static WebCardHandlerFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        return new WebCardHandlerFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static WebCardCommandProvider newInstance(WebCardCommandPerformer webCardCommandPerformer, SetPopupSizePerformer setPopupSizePerformer, PhoneRegionCommandPerformer phoneRegionCommandPerformer, SavedExperimentsPerformer savedExperimentsPerformer, EulaCommandPerformer eulaCommandPerformer, CredentialManagerPerformer credentialManagerPerformer, WebAuthnAvailabilityPerformer webAuthnAvailabilityPerformer) {
        // The performers are passed through unchanged, in the order the WebCardCommandProvider
        // constructor declares them.
        WebCardCommandProvider webCardCommandProvider = new WebCardCommandProvider(webCardCommandPerformer, setPopupSizePerformer, phoneRegionCommandPerformer, savedExperimentsPerformer, eulaCommandPerformer, credentialManagerPerformer, webAuthnAvailabilityPerformer);
        return webCardCommandProvider;
    }

    @Override
    public WebCardCommandProvider get() {
        // Each cast matches the newInstance parameter in the same position. A provider wired to
        // the wrong slot therefore fails here with ClassCastException, on the first get(), not at
        // construction.
        return newInstance((WebCardCommandPerformer) this.webCardPerformerProvider.get(), (SetPopupSizePerformer) this.webCardControllerProvider.get(), (PhoneRegionCommandPerformer) this.actionPerformerProvider.get(), (SavedExperimentsPerformer) this.showPerformerProvider.get(), (EulaCommandPerformer) this.closePerformerProvider.get(), (CredentialManagerPerformer) this.openPerformerProvider.get(), (WebAuthnAvailabilityPerformer) this.reloadPerformerProvider.get());
    }
}
