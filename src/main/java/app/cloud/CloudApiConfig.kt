package app.cloud

import api.LoginClient

class CloudApiConfig : LoginClient {

    private companion object

    /**
     * Returns only the scheme and host, with no path or trailing slash.
     */
    override fun baseUrl(): String {
        return "https://cloud-api.yandex.net"
    }
}
