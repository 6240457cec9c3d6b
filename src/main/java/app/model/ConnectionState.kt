package app.model

/**
 * Whether the app is connected and in use (Active) or not (Inactive).
 */
enum class ConnectionState {
    Active,
    Inactive,
}
