package settings

import app.value.ValueHolder

/**
 * What a client made by app.net.http.createClient sends: the host of requests that name none, the
 * user agent, the OAuth token, and the origin and organization headers, sent only when their
 * values are not null. Read again on every request.
 */
interface HttpSettings {
    fun host(): ValueHolder

    fun appInfo(): AppInfo

    fun authorization(): ValueHolder

    fun origin(): ValueHolder

    fun organization(): ValueHolder

    class AppInfo(val userAgent: String)
}
