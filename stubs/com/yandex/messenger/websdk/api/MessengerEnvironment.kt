/* Stand-in for the Messenger web SDK's MessengerEnvironment (the maker's SDK, not served): the
 * widget host, its config name, the backend API and the push-token endpoint of one environment. The hosts are
 * placeholders; no run or test loads them. Only what the app's chat code calls. */
package com.yandex.messenger.websdk.api

class MessengerEnvironment private constructor(
    val value: String,
    private val host: String,
    private val config: String,
) {
    /** Host of the chat widget page. */
    fun b(): String = host

    /** Name of the widget config on that host. */
    fun c(): String = config

    /** The messenger backend's API (anonymous sign-in). */
    fun apiUrl(): String = "https://$host/api/"

    /** Endpoint that takes the push token. */
    fun d(): String = "https://$host/api/push-token"

    companion object a_2 {
        /** Production. */
        @JvmField
        val b = MessengerEnvironment("production", "messenger.example", "production")

        /** Testing. */
        @JvmField
        val c = MessengerEnvironment("testing", "messenger-test.example", "testing")
    }
}
