package providers

/** Where ApiClient reads its OAuth token from, on every request. */
typealias TokenProvider = app.auth.TokenSource

/** Where ApiClient reads its User-Agent header from, on every request. */
typealias UserAgentProvider = netclient.UserAgentSource

/** Where ApiClient reads its base URL from, on every request. */
typealias HostProvider = netclient.BaseUrlSource
