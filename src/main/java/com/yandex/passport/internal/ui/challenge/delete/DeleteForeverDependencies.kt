/*
 * Dependencies for the delete-forever activity. It parses ChallengeFeatureProperties from the
 * extras once, exposes its progress settings, and wraps the given properties' sloth settings as
 * web view headers.
 */
package com.yandex.passport.internal.ui.challenge.delete

import android.os.Bundle
import com.yandex.passport.internal.properties.ChallengeFeatureProperties
import com.yandex.passport.internal.properties.ProgressProperties
import com.yandex.passport.internal.ui.BaseDependencies
import com.yandex.passport.internal.ui.sloth.SlothWebViewSettings
import com.yandex.passport.sloth.ui.dependencies.Headers2

class DeleteForeverDependencies(
    deleteForeverActivity: DeleteForeverActivity,
    extras: Bundle
) : BaseDependencies(deleteForeverActivity) {

    val deleteAccountProperties = ChallengeFeatureProperties.fromBundle(extras)

    val properties: ProgressProperties = deleteAccountProperties.progressProperties

    /**
     * Uses the argument, not the field, so callers may pass other properties.
     */
    fun createSlothDependencies(deleteAccountProperties: ChallengeFeatureProperties): Headers2 {
        return SlothWebViewSettings(deleteAccountProperties.slothSettings)
    }
}
