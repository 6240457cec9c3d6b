package app.events4

import app.api3.ApiResponse
import app.api3.RequestConfig
import app.api3.RequestExecutor
import http.HttpBody
import http.HttpHeaders2 as HttpHeaders
import http.HttpRequest2 as HttpRequest
import http.JsonCodec
import kotlinx.serialization.KSerializer
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Abstraction over the process that queries and processes database related changes.
 */
interface DatabaseApi : RequestConfig, ChangeSink {

    /**
     * The context for this database.
     */
    val context: Owner

    /**
     * The host of this database.
     */
    val host: String get() = baseUrl

    /**
     * Suspends while requesting a snapshot for the context database.
     *
     * @param databaseId The database to request a snapshot for.
     * @param collectionIds The collections for which a snapshot is requested.
     * @param params Query parameters that should be added to the request.
     * @param etag Sent as If-None-Match when not null.
     */
    suspend fun requestSnapshot(
        databaseId: String,
        collectionIds: Collection<String>,
        params: Map<String, String>,
        etag: String?
    ): ApiResponse = requestSnapshotWithSerializer(databaseId, collectionIds, params, etag, DatabaseSnapshot.serializer())

    /**
     * Suspends while requesting a snapshot for the context database.
     *
     * @param databaseId The database to request a snapshot for.
     * @param collectionIds The collections for which a snapshot is requested.
     * @param params Query parameters that should be added to the request.
     * @param etag Sent as If-None-Match when not null.
     * @param serializer Custom serializer for the entity.
     */
    suspend fun requestSnapshotWithSerializer(
        databaseId: String,
        collectionIds: Collection<String>,
        params: Map<String, String>,
        etag: String?,
        serializer: KSerializer<*>
    ): ApiResponse =
        suspendCoroutine { continuation ->
            executeGet(
                databaseId,
                "snapshot",
                when (collectionIds.isNotEmpty()) {
                    // Collection ids become one comma-joined collection_id parameter, e.g. ["a",
                    // "b"] gives "a,b". Because plus replaces an existing key, this overrides any
                    // collection_id already in params.
                    true -> params.plus("collection_id" to collectionIds.joinToString(","))
                    // With no collection ids, params go out unchanged and no collection_id is
                    // added.
                    false -> params
                },
                etag,
                serializer
            ) { result ->
                result.fold(
                    onSuccess = { continuation.resume(it) },
                    onFailure = { continuation.resumeWithException(it) }
                )
            }
        }

    /**
     * Builds the full path for this api.
     *
     * @param databaseId The database this call is made for.
     * @param action The action this call is build for.
     */
    fun buildPath(databaseId: String, action: String): String {
        // The when has no else branch, so a new Owner value will not compile until it gets a root
        // here.
        val targetRoot = when (context) {
            Owner.APP -> "app"
            Owner.USER -> "user"
        }

        // For example, APP with database "db1" and action "snapshot" gives
        // "/v1/data/app/databases/db1/snapshot".
        return "/v1/data/${targetRoot}/databases/${databaseId}/${action}"
    }

    /**
     * Posts [body] to the deltas action of the context database.
     *
     * @param etag Sent as If-None-Match when not null.
     * @param lastModified Sent as If-Match when not null.
     */
    override suspend fun postChanges(
        databaseId: String,
        body: DatabaseUpdate,
        etag: String?,
        lastModified: Long?,
        params: Map<String, String>
    ): ApiResponse =
        suspendCoroutine { continuation ->
            executePost(
                databaseId,
                "deltas",
                body,
                params,
                etag,
                lastModified,
                DatabaseUpdate.Response.serializer()
            ) { result ->
                result.fold(
                    onSuccess = { continuation.resume(it) },
                    onFailure = { continuation.resumeWithException(it) }
                )
            }
        }

    /**
     * Builds the HTTP headers, adding If-None-Match and If-Match when given.
     */
    private fun buildHeaders(etag: String?, lastModified: Long?): HttpHeaders {
        val headers = requestParams
        // If-None-Match is set only when an etag is given.
        etag?.also { headers.setHeader("If-None-Match", etag) }
        // The Long goes out as its decimal text, e.g. 42 becomes "42". The header is skipped when
        // lastModified is null.
        lastModified?.also { headers.setHeader("If-Match", lastModified.toString()) }
        return headers
    }

    /**
     * Executes a Get request.
     */
    private fun executeGet(databaseId: String,
                           action: String,
                           params: Map<String, String>,
                           etag: String?,
                           serializer: KSerializer<*>,
                           callback: (Result<ApiResponse>) -> Unit) {
        // The GET passes null for lastModified, so a GET never carries If-Match.
        RequestExecutor.execute(
            this,
            HttpRequest(host, buildPath(databaseId, action), params, buildHeaders(etag, null)),
            serializer,
            callback
        )
    }

    /**
     * Executes a Post request.
     */
    private fun executePost(databaseId: String,
                            action: String,
                            body: DatabaseUpdate,
                            params: Map<String, String>,
                            etag: String?,
                            lastModified: Long?,
                            serializer: KSerializer<*>,
                            callback: (Result<ApiResponse>) -> Unit) {
        // The request body is always encoded with the DatabaseUpdate serializer. The given
        // serializer applies only to the response.
        RequestExecutor.execute(
            this,
            HttpRequest(
                host,
                buildPath(databaseId, action),
                params,
                buildHeaders(etag, lastModified),
                HttpBody.Json(JsonCodec.encode(DatabaseUpdate.serializer(), body)),
                HttpRequest.Method.POST
            ),
            serializer,
            callback
        )
    }
}
