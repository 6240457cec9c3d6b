/*
 * Pairs a raw string key with an optional enum constant of type T, split into a sealed Undefined
 * case or a Value case.
 */
package quanotor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.quanoTor.QuanoTor")
sealed class QuanoTor<T : Enum<T>> {

    abstract val rawKey: String

    abstract val value: T?

    companion object

    @Serializable
    @SerialName("com.yandex.calendar.quanoTor.QuanoTor.Undefined")
    data class Undefined<T : Enum<T>>(override val rawKey: String) : QuanoTor<T>() {
        /**
         * Always null; Value(null, key) also yields null but remains a distinct case.
         */
        override val value: T?
            get() = null
    }

    @Serializable
    @SerialName("com.yandex.calendar.quanoTor.QuanoTor.Value")
    data class Value<T : Enum<T>>(override val value: T?, override val rawKey: String) : QuanoTor<T>()
}
