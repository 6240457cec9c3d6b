/*
 * Decides whether a boolean feature is on: subclasses supply the flag key and pick whether it is
 * read through the experiment resolver or its feature flag resolver, and flagDelegate builds
 * properties that also require this feature to be on.
 */
package com.yandex.passport.internal.features

import com.yandex.passport.internal.flags.BooleanFlag
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.flags.Flag
import kotlin.properties.ReadOnlyProperty

abstract class BaseFeatureFlag(private val flagRepository: ExperimentFlagResolver) {

    abstract fun flagKey(): BooleanFlag

    /**
     * True reads flagKey through getValue; false resolves it directly.
     */
    abstract fun usesRepository(): Boolean

    open val isEnabled: Boolean
        get() {
            return if (usesRepository()) {
                flagRepository.getValue(flagKey())
            } else {
                // Without the repository, fall back to the feature flag resolver; unset means disabled.
                flagRepository.featureFlagResolver.resolve(flagKey()) ?: false
            }
        }

    protected fun flagDelegate(flag: Flag<Boolean>): ReadOnlyProperty<Any, Boolean> {
        // Short-circuit: when the feature is off, the delegated flag is never read and the
        // property is false.
        return ReadOnlyProperty { _, _ ->
            this.isEnabled && flagRepository.getValue(flag)
        }
    }
}
