/*
 * Supplies InnerSlab objects from six providers: the inner RoundaboutView, the wish source, the
 * three possible headers and PassportProperties. get() asks every provider, casts each result and
 * passes them to newInstance, which calls the constructor in the same order. All three header
 * objects are built on each call, whichever one is then shown, because every provider is called
 * here rather than stored.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;

/**
 * Builds the account chooser's inner slab, which picks the header (white-label title, logo or the caller's picture).
 */
public final class RoundaboutInnerSlabFactory_Factory implements dagger.internal.Factory<InnerSlab> {
    private final javax.inject.Provider uiProvider;
    private final javax.inject.Provider wishSourceProvider;
    /**
     * The three header fields' names differ from their types, as the casts in get() show:
     * whiteLabel gives a RoundaboutTitle, yandexLogo gives a LogoView and customLogo gives a
     * RoundaboutAvatarBinder.
     */
    private final javax.inject.Provider whiteLabelLogoSlabProvider;
    private final javax.inject.Provider yandexLogoSlabProvider;
    private final javax.inject.Provider customLogoSlabProvider;
    private final javax.inject.Provider passportPropertiesProvider;

    public RoundaboutInnerSlabFactory_Factory(final javax.inject.Provider uiProvider, final javax.inject.Provider wishSourceProvider, final javax.inject.Provider whiteLabelLogoSlabProvider, final javax.inject.Provider yandexLogoSlabProvider, final javax.inject.Provider customLogoSlabProvider, final javax.inject.Provider passportPropertiesProvider) {
        this.uiProvider = uiProvider;
        this.wishSourceProvider = wishSourceProvider;
        this.whiteLabelLogoSlabProvider = whiteLabelLogoSlabProvider;
        this.yandexLogoSlabProvider = yandexLogoSlabProvider;
        this.customLogoSlabProvider = customLogoSlabProvider;
        this.passportPropertiesProvider = passportPropertiesProvider;
    }

    @Override
    public InnerSlab get() {
        // All six providers are called here. A failure or wrong type (ClassCastException) in any
        // header's provider therefore stops the inner slab from being built, even if that header
        // would not be shown.
        return newInstance((RoundaboutView) uiProvider.get(), (BouncerWishSource) wishSourceProvider.get(), (RoundaboutTitle) whiteLabelLogoSlabProvider.get(), (LogoView) yandexLogoSlabProvider.get(), (RoundaboutAvatarBinder) customLogoSlabProvider.get(), (PassportProperties) passportPropertiesProvider.get());
    }

    public static RoundaboutInnerSlabFactory_Factory create(final javax.inject.Provider uiProvider, final javax.inject.Provider wishSourceProvider, final javax.inject.Provider whiteLabelLogoSlabProvider, final javax.inject.Provider yandexLogoSlabProvider, final javax.inject.Provider customLogoSlabProvider, final javax.inject.Provider passportPropertiesProvider) {
        return new RoundaboutInnerSlabFactory_Factory(uiProvider, wishSourceProvider, whiteLabelLogoSlabProvider, yandexLogoSlabProvider, customLogoSlabProvider, passportPropertiesProvider);
    }

    public static InnerSlab newInstance(final RoundaboutView ui, final BouncerWishSource wishSource, final RoundaboutTitle whiteLabelLogoSlab, final LogoView yandexLogoSlab, final RoundaboutAvatarBinder customLogoSlab, final PassportProperties passportProperties) {
        return new InnerSlab(ui, wishSource, whiteLabelLogoSlab, yandexLogoSlab, customLogoSlab, passportProperties);
    }
}
