package com.yandex.passport.internal.ui.bouncer

/** The bouncer's Dagger modules. */
internal interface BouncerModule {

    /** The model graph's module: its parameters ([BouncerLoginModel.Params]). */
    interface BouncerModelModule : Availability.Loader
}
