/*
 * Serializable cache record holding two URL template entries, either of which may be null.
 */
package com.yandex.passport.internal.config.template

import kotlinx.serialization.Serializable

@Serializable
internal data class UrlTemplateConfigCacheV1(
    val updateTokenWithMasterUrl: UrlTemplateEntryCacheV1?,
    val switchMemberUrl: UrlTemplateEntryCacheV1?
)
