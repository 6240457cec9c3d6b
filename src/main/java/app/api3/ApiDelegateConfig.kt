package app.api3

/** The request setup a uid's datasync API and HTTP client are built from. */
typealias ApiDelegateConfig = RequestConfig
