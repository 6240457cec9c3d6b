/*
 * Serializable URL template: ordered path segments and query name–value pairs, duplicates allowed.
 */
package com.yandex.passport.internal.config.template

import kotlinx.serialization.Serializable

@Serializable
internal data class UrlTemplateEntryCacheV1(
    val path: List<String>,
    val query: List<Pair<String, String>>
)
