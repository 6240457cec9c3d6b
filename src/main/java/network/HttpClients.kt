/*
 * Builds an OkHttpClient from a fresh builder after calling d on the component's messenger params.
 */
package network

import app.messenger.ChatComponent
import okhttp3.OkHttpClient

fun createHttpClient(component: ChatComponent): OkHttpClient {
    val messengerParams = component.messengerParams()

    return OkHttpClient.Builder().apply {
        messengerParams.d()
    }.build()
}
