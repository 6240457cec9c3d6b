/*
 * Defines a closed set of dependency keys for push-token and calendar push handlers, two variants
 * each, with every key name built by prefixing the component name with SdkPushDependencies_. Each
 * object overrides toString with a label that differs from its key name.
 */
package app.di5

import app.calendar4.DependencyKey

internal sealed class PushHandler(
    componentName: String
) : DependencyKey("SdkPushDependencies_$componentName") {

    /**
     * Key name is SdkPushDependencies_PushHandlerFcm, while toString gives PushTokenHandlerFcm.
     */
    data object PushTokenFcmHandler : PushHandler("PushHandlerFcm") {
        override fun toString(): String {
            return "PushTokenHandlerFcm"
        }
    }

    data object PushTokenHmsHandler : PushHandler("PushHandlerHms") {
        override fun toString(): String {
            return "PushTokenHandlerHms"
        }
    }

    data object CalendarFcmPushHandler : PushHandler("CalendarPushHandlerFcm") {
        override fun toString(): String {
            return "CalendarPushNotificationHandlerFcm"
        }
    }

    data object CalendarHmsPushHandler : PushHandler("CalendarPushHandlerHms") {
        override fun toString(): String {
            return "CalendarPushNotificationHandlerHms"
        }
    }

    companion object
}
