package app.di7

/**
 * Qualifiers of the HttpClient singles that NetworkModule binds.
 */
enum class HttpClientType {
    Authorized,
}
