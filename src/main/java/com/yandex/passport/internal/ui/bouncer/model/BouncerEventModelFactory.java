/*
 * Produces BouncerEvents, the type BouncerViewModelFactory passes as the last argument of
 * BouncerStore. Its four providers are resolved only inside get(), strictly by position.
 */
package com.yandex.passport.internal.ui.bouncer.model;

import android.content.Context;

import javax.inject.Provider;

import com.yandex.passport.internal.report.TimedReport;
import com.yandex.passport.internal.report.reporters.BouncerReporter;

import dagger.internal.Factory;

/**
 * Builds a new BouncerEvents per get() from a AdditionalInfoSaver, TimedReport, Context and
 * BouncerReporter.
 */
public final class BouncerEventModelFactory implements Factory {
    /**
     * Must yield the AdditionalInfoSaver, the first constructor argument.
     */
    private final Provider stateProvider;
    /**
     * Must yield the TimedReport, not a BouncerReporter.
     */
    private final Provider reporterProvider;
    private final Provider contextProvider;
    /**
     * Must yield the BouncerReporter, the last constructor argument.
     */
    private final Provider statusProvider;

    public BouncerEventModelFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.stateProvider = provider;
        this.reporterProvider = provider2;
        this.contextProvider = provider3;
        this.statusProvider = provider4;
    }

    public static BouncerEventModelFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new BouncerEventModelFactory(provider, provider2, provider3, provider4);
    }

    public static BouncerEvents newInstance(AdditionalInfoSaver additionalInfoSaver, TimedReport timedReport, Context context, BouncerReporter bouncerReporter) {
        return new BouncerEvents(additionalInfoSaver, timedReport, context, bouncerReporter);
    }

    @Override
    public BouncerEvents get() {
        // All four providers are read on every call. A provider bound in the wrong slot throws
        // ClassCastException here rather than when the factory was created.
        return newInstance((AdditionalInfoSaver) this.stateProvider.get(), (TimedReport) this.reporterProvider.get(), (Context) this.contextProvider.get(), (BouncerReporter) this.statusProvider.get());
    }
}
