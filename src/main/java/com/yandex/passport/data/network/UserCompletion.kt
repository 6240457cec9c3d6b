/*
 * Holds the decoded completion status and derives four flags from it; when isComplete is true, the
 * first three are false.
 */
package com.yandex.passport.data.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether an account's data is complete, as the short info reports it.
 */
object UserCompletion {

    @Serializable
    data class CompleteStatus(
        val status: String,
        @SerialName("is_complete") val isComplete: Boolean,
        @SerialName("is_completion_available") val isCompletionAvailable: Boolean,
        @SerialName("is_completion_recommended") val isCompletionRecommended: Boolean,
        @SerialName("is_completion_required") val isCompletionRequired: Boolean,
        @SerialName("completion_url") val completionUrl: String? = null,
    ) {
        val isRequired: Boolean
            get() = !isComplete && isCompletionRequired

        val isNeeded: Boolean
            get() = !isComplete && isCompletionRecommended

        val isAvailable: Boolean
            get() = !isComplete && isCompletionAvailable

        /**
         * True when none of the three derived flags holds. For example, isComplete=false with all
         * three completion flags false gives true, and isComplete=true always gives true.
         */
        val isNotNeeded: Boolean
            get() = !isRequired && !isNeeded && !isAvailable
    }
}
