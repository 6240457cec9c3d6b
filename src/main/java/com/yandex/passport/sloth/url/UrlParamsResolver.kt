/*
 * Builds the query parameters for a sloth URL. It takes the non-null values of the provider's
 * first continuation and then adds an "origin" entry for PropertiesRoute variants.
 */
package com.yandex.passport.sloth.url

import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothVariant
import com.yandex.passport.sloth.dependencies.ContinuationProvider

internal class UrlParamsResolver(
    private val params: SlothParams,
    private val webParamsProvider: ContinuationProvider,
) {

    private fun originParams(): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        if (params.variant is SlothVariant.PropertiesRoute) {
            params.variant.properties.origin?.let { map.put("origin", it) }
        }
        return map
    }

    /**
     * With Map plus, the extra map wins on a duplicate key.
     */
    private fun mergeParams(base: Map<String, String>, extra: Map<String, String>): Map<String, String> {
        return base + extra
    }

    suspend fun resolveParams(): Map<String, String> {
        // A parameter without a value has nothing to put in the url and is left out.
        val extraWebParams = buildMap {
            webParamsProvider.getFirstContinuation().forEach { (name, value) -> if (value != null) put(name, value) }
        }
        // The origin map is passed as extra, so for PropertiesRoute variants with an origin set,
        // the variant's origin replaces any "origin" value from the continuation.
        return mergeParams(extraWebParams, originParams())
    }
}
