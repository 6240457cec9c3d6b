package com.yandex.passport.internal.ui.bouncer.model;

import android.content.Context;

import Ai.a_2;

import com.yandex.passport.internal.report.TimedReport;
import com.yandex.passport.internal.report.reporters.BouncerReporter;

import oi.e_2;

/**
 * Builds a new BouncerEvents per get() from a BouncerModel, TimedReport, Context and
 * BouncerReporter.
 */
public final class BouncerEventModelFactory implements e_2 {
    private final a_2 stateProvider;
    private final a_2 reporterProvider;
    private final a_2 contextProvider;
    private final a_2 statusProvider;

    public BouncerEventModelFactory(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4) {
        this.stateProvider = provider;
        this.reporterProvider = provider2;
        this.contextProvider = provider3;
        this.statusProvider = provider4;
    }

    public static BouncerEventModelFactory create(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4) {
        return new BouncerEventModelFactory(provider, provider2, provider3, provider4);
    }

    public static BouncerEvents newInstance(BouncerModel bouncerModel, TimedReport timedReport, Context context, BouncerReporter bouncerReporter) {
        return new BouncerEvents(bouncerModel, timedReport, context, bouncerReporter);
    }

    @Override
    public BouncerEvents get() {
        // statusProvider yields the BouncerReporter and reporterProvider the TimedReport. Follow
        // constructor order, not field names, or the cast fails.
        return newInstance((BouncerModel) this.stateProvider.get(), (TimedReport) this.reporterProvider.get(), (Context) this.contextProvider.get(), (BouncerReporter) this.statusProvider.get());
    }
}
