/*
 * Lists the fixed set of keys for SDK dependencies. Each singleton passes its name up, so its key
 * is "SdkDependencies_" plus that name, e.g. "SdkDependencies_Config".
 */
package sdk.dependencies

import app.calendar4.DependencyKey

/**
 * Dependencies of the Sdk, each keyed by its name
 */
sealed class SdkDependencies(name: String): DependencyKey("SdkDependencies_$name") {
    /**
     * The empty companion gives other code a receiver for extension members on SdkDependencies.
     */
    companion object

    data object Config : SdkDependencies("Config")
    data object HandleNavigationEvent : SdkDependencies("HandleNavigationEvent")
    data object SdkTimeZone: SdkDependencies("TimeZone")
    data object OpenLink: SdkDependencies("OpenLink")
    /**
     * Key strings need not match object names: this one is "SdkDependencies_OpenUrlUseCase".
     */
    data object OpenUrl: SdkDependencies("OpenUrlUseCase")
    data object OpenFile: SdkDependencies("OpenFileUseCase")
    data object PushPermission: SdkDependencies("PushPermission")
    data object CoroutineScopeIO: SdkDependencies("CoroutineScopeIO")
    data object CoroutineScopeDefault: SdkDependencies("CoroutineScopeDefault")
    data object SdkWebsocketListener : SdkDependencies("CalendarUpdatesWebsocketListener")
}
