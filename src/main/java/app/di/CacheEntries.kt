package app.di

import app.di5.SdkInitializer

/** The calendar SDK graph's [T], for a sheet that reports through it. */
inline fun <reified T : Any> resolveCacheEntry(): T = SdkInitializer.getInstance().koin.get()
