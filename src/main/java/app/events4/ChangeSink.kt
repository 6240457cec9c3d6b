/*
 * Posts a database's changes, with an optional collection id and revision, and returns the API's
 * response.
 */
package app.events4

import app.api3.ApiResponse

interface ChangeSink {
    /**
     * map defaults to an empty map.
     */
    suspend fun postChanges(
        databaseId: String,
        databaseUpdate: DatabaseUpdate,
        collectionId: String?,
        revision: Long?,
        map: Map<String, String> = emptyMap(),
    ): ApiResponse
}
