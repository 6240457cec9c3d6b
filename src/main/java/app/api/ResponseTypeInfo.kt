/*
 * Wraps a Ktor TypeInfo in a private field that no member exposes.
 */
package app.api

import io.ktor.util.reflect.TypeInfo

class ResponseTypeInfo(
    private val type: TypeInfo,
)
