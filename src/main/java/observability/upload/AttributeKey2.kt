/*
 * Names attribute keys; Custom uses the given string as its key, so Custom("uuid") yields the same
 * key as UuidKey.
 */
package observability.upload

sealed class AttributeKey2(val key: String) {
    object UuidKey : AttributeKey2("uuid")
    object OperationSystemKey : AttributeKey2("operation_system")
    object ApplicationNameKey : AttributeKey2("application_name")
    data class Custom(val customKey: String) : AttributeKey2(customKey)
}
