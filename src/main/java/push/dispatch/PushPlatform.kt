package push.dispatch

/**
 * The push service a message or token came from.
 */
enum class PushPlatform {
    FCM,
    HMS,
}
