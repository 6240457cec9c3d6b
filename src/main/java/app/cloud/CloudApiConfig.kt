/*
 * Gives the network client the fixed base address for cloud API requests.
 */
package app.cloud

import netclient.BaseUrlSource

class CloudApiConfig : BaseUrlSource {

    private companion object;

    override fun getBaseUrl(): String {
        return "https://cloud-api.yandex.net"
    }
}
