package app.reply.network

import app.api.ApiClient
import app.api.StatefulSource
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import kotlinx.serialization.json.Json

/** The calendar API's client for replies; the app registers it but makes no reply call yet. */
open class ReplyApiClient(
    baseUrl: String,
    engine: HttpClientEngine?,
    handler: ((HttpClientConfig<*>) -> Unit)?,
    checkVPNService: StatefulSource,
) : ApiClient(baseUrl, engine, handler, checkVPNService)

/** Replies through the calendar API; no member is called yet. */
interface ReplyRepository

class ReplyRepositoryImpl(
    private val api: () -> ReplyApiClient,
    private val json: Json,
) : ReplyRepository
