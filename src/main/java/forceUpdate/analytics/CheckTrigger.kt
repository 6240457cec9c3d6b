package forceUpdate.analytics

/**
 * What started an update check.
 */
enum class CheckTrigger(val value: String) {
    AppLaunch("app_launch"),
    BackgroundCheck("background_check"),
}
