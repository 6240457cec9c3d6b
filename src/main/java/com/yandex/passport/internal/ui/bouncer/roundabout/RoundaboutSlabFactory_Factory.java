/*
 * Supplies RoundaboutController objects, assembling the chooser from eight providers: the
 * BouncerActivity, the inner slab, both containers, the presenter, the wish source and two
 * reporters. create only stores the providers. get() asks each one at call time, casts its value
 * and hands them all to newInstance, which calls the constructor in the same order. Both the
 * full-screen and bottom sheet containers are built on every call, whichever one the controller
 * then uses.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import com.yandex.passport.internal.report.reporters.BadgesReporter;
import com.yandex.passport.internal.report.reporters.BouncerReporter;
import com.yandex.passport.internal.ui.bouncer.BouncerActivity;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;

/**
 * Builds the account chooser's slab: its inner slab in the full-screen or bottom sheet container, the rows' presenter and the reports of the accounts shown.
 */
public final class RoundaboutSlabFactory_Factory implements dagger.internal.Factory<RoundaboutController> {
    /**
     * This value is cast to BouncerActivity, not just Activity as in the other factories here, so
     * the provider bound for it must return that subclass.
     */
    private final javax.inject.Provider activityProvider;
    private final javax.inject.Provider innerSlabProvider;
    private final javax.inject.Provider fullscreenUiProvider;
    private final javax.inject.Provider bottomsheetUiProvider;
    /**
     * Despite its name, this provider's value is cast to RoundaboutPresenter, the type that
     * RoundaboutAccountProcessingFactory_Factory builds.
     */
    private final javax.inject.Provider accountProcessingProvider;
    private final javax.inject.Provider wishSourceProvider;
    private final javax.inject.Provider reporterProvider;
    private final javax.inject.Provider badgesReporterProvider;

    public RoundaboutSlabFactory_Factory(final javax.inject.Provider activityProvider, final javax.inject.Provider innerSlabProvider, final javax.inject.Provider fullscreenUiProvider, final javax.inject.Provider bottomsheetUiProvider, final javax.inject.Provider accountProcessingProvider, final javax.inject.Provider wishSourceProvider, final javax.inject.Provider reporterProvider, final javax.inject.Provider badgesReporterProvider) {
        this.activityProvider = activityProvider;
        this.innerSlabProvider = innerSlabProvider;
        this.fullscreenUiProvider = fullscreenUiProvider;
        this.bottomsheetUiProvider = bottomsheetUiProvider;
        this.accountProcessingProvider = accountProcessingProvider;
        this.wishSourceProvider = wishSourceProvider;
        this.reporterProvider = reporterProvider;
        this.badgesReporterProvider = badgesReporterProvider;
    }

    @Override
    public RoundaboutController get() {
        // Java evaluates these casts left to right. The first provider whose value has the wrong
        // type throws ClassCastException, and the providers after it are not called.
        return newInstance((BouncerActivity) activityProvider.get(), (InnerSlab) innerSlabProvider.get(), (RoundaboutFullscreenUi) fullscreenUiProvider.get(), (RoundaboutBottomsheetUi) bottomsheetUiProvider.get(), (RoundaboutPresenter) accountProcessingProvider.get(), (BouncerWishSource) wishSourceProvider.get(), (BouncerReporter) reporterProvider.get(), (BadgesReporter) badgesReporterProvider.get());
    }

    public static RoundaboutSlabFactory_Factory create(final javax.inject.Provider activityProvider, final javax.inject.Provider innerSlabProvider, final javax.inject.Provider fullscreenUiProvider, final javax.inject.Provider bottomsheetUiProvider, final javax.inject.Provider accountProcessingProvider, final javax.inject.Provider wishSourceProvider, final javax.inject.Provider reporterProvider, final javax.inject.Provider badgesReporterProvider) {
        return new RoundaboutSlabFactory_Factory(activityProvider, innerSlabProvider, fullscreenUiProvider, bottomsheetUiProvider, accountProcessingProvider, wishSourceProvider, reporterProvider, badgesReporterProvider);
    }

    /**
     * The parameters are typed, so a caller outside injection must pass both containers even
     * though the inner slab is shown in only one of them.
     */
    public static RoundaboutController newInstance(final BouncerActivity activity, final InnerSlab innerSlab, final RoundaboutFullscreenUi fullscreenUi, final RoundaboutBottomsheetUi bottomsheetUi, final RoundaboutPresenter accountProcessing, final BouncerWishSource wishSource, final BouncerReporter reporter, final BadgesReporter badgesReporter) {
        return new RoundaboutController(activity, innerSlab, fullscreenUi, bottomsheetUi, accountProcessing, wishSource, reporter, badgesReporter);
    }
}
